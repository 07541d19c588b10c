/*
 * Serializable address record of saId, isDefalt, userName, mobile, postalCode, city, street and
 * place, read-only once built.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TShoppingAddres implements Serializable {

	private int saId;
	private String isDefalt;
	private String userName;
	private String mobile;
	private String postalCode;
	private String city;
	private String street;
	private String place;

	/**
	 * Leaves every field at its default: saId is 0 and the strings are null.
	 */
	public TShoppingAddres() {
	}

	/**
	 * Takes the values in field order and keeps them as given, with no check for null or format.
	 */
	public TShoppingAddres(int saId, String isDefalt, String userName, String mobile, String postalCode,
			String city, String street, String place) {
		this.saId = saId;
		this.isDefalt = isDefalt;
		this.userName = userName;
		this.mobile = mobile;
		this.postalCode = postalCode;
		this.city = city;
		this.street = street;
		this.place = place;
	}

	public int getSaId() {
		return saId;
	}

	public String getIsDefalt() {
		return isDefalt;
	}

	public String getUserName() {
		return userName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getPlace() {
		return place;
	}
}
