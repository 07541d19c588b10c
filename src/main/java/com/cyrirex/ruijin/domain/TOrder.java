/*
 * Serializable, read-only record of id, userName, mobile, sex, orderContent, orderTime,
 * systemCode, createTime, tableName and refState.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TOrder implements Serializable {

	private int id;
	private String userName;
	private String mobile;
	/**
	 * sex is an int here but a String in TQytCheckName and TResume, so values moved between them
	 * need conversion.
	 */
	private int sex;
	private String orderContent;
	private String orderTime;
	/**
	 * systemCode and tableName are plain strings that are stored and never checked here.
	 */
	private String systemCode;
	private String createTime;
	private String tableName;
	private int refState;

	public int getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getMobile() {
		return mobile;
	}

	public int getSex() {
		return sex;
	}

	public String getOrderContent() {
		return orderContent;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getSystemCode() {
		return systemCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTableName() {
		return tableName;
	}

	public int getRefState() {
		return refState;
	}
}
