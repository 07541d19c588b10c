/*
 * Serializable, read-only record of mId, title, content, createTime and isSee.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TMess implements Serializable {

	private int mId;
	private String title;
	private String content;
	private String createTime;
	/**
	 * An int, not a boolean, so any value other than those the server sends has no meaning fixed
	 * here.
	 */
	private int isSee;

	public int getmId() {
		return mId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getIsSee() {
		return isSee;
	}
}
