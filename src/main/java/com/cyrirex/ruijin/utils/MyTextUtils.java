/*
 * Static regex checks for form input. Each pattern check returns false on null instead of
 * throwing.
 */
package com.cyrirex.ruijin.utils;

import java.util.regex.Pattern;

/**
 * Form checks. isEmpty is true when any of the given texts is null or "".
 */
public class MyTextUtils {

	/**
	 * With no arguments the loop does not run and the result is false.
	 */
	public static boolean isEmpty(String... s) {
		for (String str : s) {
			if (str == null || str.length() == 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean isMobileNO(String mobile) {
		// Matches eleven digits that start with 1 and have a second digit from 3 to 9.
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static boolean isPhone(String phone) {
		// Matches an optional area code (0 plus 2 or 3 digits, optional dash), then 7 or 8 digits.
		return phone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}$", phone);
	}

	public static boolean EmailFormat(String email) {
		return email != null
				&& Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static boolean idCardNumber(String idCard) {
		// Accepts 15 digits, or 17 digits plus a digit or X in either case. No checksum is
		// computed.
		return idCard != null
				&& Pattern.matches("^(\\d{15}|\\d{17}[\\dXx])$", idCard);
	}
}
