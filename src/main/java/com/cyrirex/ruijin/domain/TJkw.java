package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TJkw implements Serializable {

	private String name;
	private String createTime;

	public String getName() {
		return name;
	}

	public String getCreateTime() {
		return createTime;
	}
}
