package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TQytCheckName implements Serializable {

	private String applyName;
	private String createTime;
	private String mobile;
	private int checkState;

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
}
