package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class InfoAndVideo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible changes such as
	 * adding fields.
	 */
	private static final long serialVersionUID = 1L;
	public int fId;
	public String createTime;
	public String editorContent; // 重要信息和动态
	public int isDelete;
	public String mess; // 信息描述
	public String pic;
	public String title;
	public int vacationType;
	public String courseCategory;
	public String videoUrls;
}
