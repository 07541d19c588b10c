package com.cyrirex.ruijin.domain;

import java.io.Serializable;

/**
 * Serializable organization record. Unlike in Colours, organCategory is a String here, so code
 * moving values between the two classes must convert them.
 */
public class TAxlOrgan implements Serializable {

	private int oId;//int(11)	中心分类编号
	private String pic;//	 varchar(200)
	/**
	 * Several numbers are stored in one string, separated by commas. Split it before dialing or
	 * showing a single number.
	 */
	private String mobile;//	varchar(100)	包含多个电话，逗号隔开
	private String desction;//	varchar(200)
	private String place;//	varchar(200)	地址描述
	private String name;//varchar(200)	单位名称
	/**
	 * The codes are Strings "0", "1" and "2", so compare them as text.
	 */
	private String contentCategory;//varchar(20)	服务类别，0:体育 1：文化2：服务
	/**
	 * Culture construction teams have no registration time, so expect this to be null or empty for
	 * them.
	 */
	private String registTime;//	varchar(20)	文化建设团队不需要登记时间
	private String serviceContent;//独立服务-介绍
	private String serviceTypes;//varchar(200)
	private int isDelete;
	private String logo;
	private String organVideo;
	private String organCategory;
	private String registTimes;
	private int state;
	private int applyers;
	private int applyersPost;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getContentCategory() {
		return contentCategory;
	}

	public void setContentCategory(String contentCategory) {
		this.contentCategory = contentCategory;
	}

	public String getOrganCategory() {
		return organCategory;
	}

	public void setOrganCategory(String organCategory) {
		this.organCategory = organCategory;
	}

	public String getOrganVideo() {
		return organVideo;
	}

	public void setOrganVideo(String organVideo) {
		this.organVideo = organVideo;
	}


	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getRegistTimes() {
		return registTimes;
	}

	public void setRegistTimes(String registTimes) {
		this.registTimes = registTimes;
	}

	public int getApplyersPost() {
		return applyersPost;
	}

	public void setApplyersPost(int applyersPost) {
		this.applyersPost = applyersPost;
	}

	public int getApplyers() {
		return applyers;
	}

	public void setApplyers(int applyers) {
		this.applyers = applyers;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * The lowercase o after get follows the field oId, so bean tools name the property oId.
	 */
	public int getoId() {
		return oId;
	}

	public void setoId(int oId) {
		this.oId = oId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getServiceTypes() {
		return serviceTypes;
	}

	public void setServiceTypes(String serviceTypes) {
		this.serviceTypes = serviceTypes;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getRegistTime() {
		return registTime;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDesction() {
		return desction;
	}

	public void setDesction(String desction) {
		this.desction = desction;
	}
}
