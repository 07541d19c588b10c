/*
 * Mutable, Serializable resume record in which every field except rId has a getter and a setter,
 * and wes holds its TWorkExperience entries. The object can be filled field by field before it is
 * passed on, while rId has no setter and stays 0 unless it is assigned from outside the setters.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;
import java.util.List;

public class TResume implements Serializable {

	private int rId;
	/**
	 * An int here, while TUser keeps userId as a String; moving the value needs a conversion such
	 * as Integer.parseInt, which throws NumberFormatException on non-digit text.
	 */
	private int userId;
	private String userName;
	private String nation;
	private String idCard;
	private String mobile;
	private String postCard;
	private String politicalStatus;
	private String otherMobile;
	private String educationalLevel;
	private String expectPosts;
	private String birthday;
	private String register;
	private String livePlace;
	private String eyesight;
	private String health;
	private String pic;
	/**
	 * A String here, unlike the int sex of TUser and TOrder.
	 */
	private String sex;
	/**
	 * Boxed Double, so height and weight may be null, and unboxing either to double without a
	 * check throws NullPointerException.
	 */
	private Double height;
	private Double weight;
	/**
	 * Starts as null, not an empty list, until setWes is called.
	 */
	private List<TWorkExperience> wes;

	public int getrId() {
		return rId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPostCard() {
		return postCard;
	}

	public void setPostCard(String postCard) {
		this.postCard = postCard;
	}

	public String getPoliticalStatus() {
		return politicalStatus;
	}

	public void setPoliticalStatus(String politicalStatus) {
		this.politicalStatus = politicalStatus;
	}

	public String getOtherMobile() {
		return otherMobile;
	}

	public void setOtherMobile(String otherMobile) {
		this.otherMobile = otherMobile;
	}

	public String getEducationalLevel() {
		return educationalLevel;
	}

	public void setEducationalLevel(String educationalLevel) {
		this.educationalLevel = educationalLevel;
	}

	public String getExpectPosts() {
		return expectPosts;
	}

	public void setExpectPosts(String expectPosts) {
		this.expectPosts = expectPosts;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getRegister() {
		return register;
	}

	public void setRegister(String register) {
		this.register = register;
	}

	public String getLivePlace() {
		return livePlace;
	}

	public void setLivePlace(String livePlace) {
		this.livePlace = livePlace;
	}

	public String getEyesight() {
		return eyesight;
	}

	public void setEyesight(String eyesight) {
		this.eyesight = eyesight;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Double getHeight() {
		return height;
	}

	public void setHeight(Double height) {
		this.height = height;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	/**
	 * Returns the list object that is held, so a caller can add entries in place.
	 */
	public List<TWorkExperience> getWes() {
		return wes;
	}

	/**
	 * Stores the caller's list itself with no copy, so later changes to that list show through
	 * getWes.
	 */
	public void setWes(List<TWorkExperience> wes) {
		this.wes = wes;
	}
}
