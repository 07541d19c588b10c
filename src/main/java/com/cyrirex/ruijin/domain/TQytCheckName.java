/*
 * Serializable, read-only record of applyName, createTime, mobile, checkState, sex, companyName,
 * fund, registPlace, businesScope, investors and isBefore.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TQytCheckName implements Serializable {

	private String applyName;
	private String createTime;
	private String mobile;
	/**
	 * checkState is the only int field and reads 0 when unset.
	 */
	private int checkState;
	private String sex;
	private String companyName;
	/**
	 * fund is a String, so any amount math needs parsing.
	 */
	private String fund;
	private String registPlace;
	private String businesScope;
	private String investors;
	/**
	 * isBefore is a String, not a boolean, so callers compare text.
	 */
	private String isBefore;

	public String getApplyName() {
		return applyName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getMobile() {
		return mobile;
	}

	public int getCheckState() {
		return checkState;
	}

	public String getSex() {
		return sex;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getFund() {
		return fund;
	}

	public String getRegistPlace() {
		return registPlace;
	}

	public String getBusinesScope() {
		return businesScope;
	}

	public String getInvestors() {
		return investors;
	}

	public String getIsBefore() {
		return isBefore;
	}
}
