package com.cyrirex.ruijin.domain;

/**
 * One exchange entry. score is an int, unlike the double count in TIntegral.
 */
public class ConvertRecord {
	public int count;
	public String createTime;// 兑换时间
	public String desction; // 兑换标题
	public int iId;
	public int score; // 每次兑换消耗的积分
	public int userId;
}
