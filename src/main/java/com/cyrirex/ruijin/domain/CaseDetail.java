package com.cyrirex.ruijin.domain;

/**
 * Plain case record. count and userChoose are per-case figures for display.
 */
public class CaseDetail {
	public int count;//案件已有多少人举报
	public String createTime;//创建时间
	public int isDelete;
	public String mess;
	public int pdId;
	public String pic;
	public int tId;
	public String title;
	public int userChoose;//用户对该事件是否已经举报，0：未举报，1：已举报
}
