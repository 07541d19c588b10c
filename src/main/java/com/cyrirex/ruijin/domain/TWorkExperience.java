/*
 * Mutable, Serializable record of one entry in TResume's wes list. Each field, companyName,
 * workTime, profession, position and desction, is a String with a getter and a setter and starts
 * as null.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TWorkExperience implements Serializable {

	private String companyName;
	/**
	 * workTime is free text; nothing here parses or checks it.
	 */
	private String workTime;
	private String profession;
	private String position;
	private String desction;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDesction() {
		return desction;
	}

	public void setDesction(String desction) {
		this.desction = desction;
	}
}
