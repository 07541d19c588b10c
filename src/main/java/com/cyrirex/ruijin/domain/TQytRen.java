/*
 * Serializable, read-only record of applyName, createTime, mobile and refTime, with the ints
 * companyType, placeType and state.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TQytRen implements Serializable {

	private String applyName;
	private String createTime;
	private String mobile;
	private String refTime;
	/**
	 * All three ints read 0 when unset.
	 */
	private int companyType;
	private int placeType;
	private int state;

	public String getApplyName() {
		return applyName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRefTime() {
		return refTime;
	}

	public int getCompanyType() {
		return companyType;
	}

	public int getPlaceType() {
		return placeType;
	}

	public int getState() {
		return state;
	}
}
