package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TDjPublicParty implements Serializable {

	private String title;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
	}
}
