package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TDjContact implements Serializable {

	private String title;

	public String getTitle() {
		return title;
	}
}
