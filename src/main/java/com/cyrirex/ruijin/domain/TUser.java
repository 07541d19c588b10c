/*
 * Serializable user record in which userId, mobile, pic and idCard are read-only, while userName,
 * sex, birthday, address, addesction, idCards and awardCount have setters and can be changed in
 * place.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TUser implements Serializable {

	/**
	 * Kept as a String, unlike the int userId of TResume.
	 */
	private String userId;
	private String userName;
	private String mobile;
	private String pic;
	private int sex;
	private String birthday;
	private String address;
	private String addesction;
	/**
	 * idCards and idCard are separate fields, and setIdCards changes only idCards, never idCard.
	 */
	private String idCards;
	private String idCard;
	/**
	 * A double, so it reads 0.0 when unset, and binary floating point cannot hold most decimal
	 * fractions exactly.
	 */
	private double awardCount;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPic() {
		return pic;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddesction() {
		return addesction;
	}

	public void setAddesction(String addesction) {
		this.addesction = addesction;
	}

	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	public String getIdCard() {
		return idCard;
	}

	public double getAwardCount() {
		return awardCount;
	}

	public void setAwardCount(double awardCount) {
		this.awardCount = awardCount;
	}
}
