package com.cyrirex.ruijin.domain;

/**
 * activType is a state kept as a String, not a number.
 */
public class StudyBean {
	public String activMess; //活动地点
	public String activType; //活动状态
	public String contacts; //联系人名称
	public String mess; //描述
	public String name; //学习主题
	public String pic;
	public int tId;
}
