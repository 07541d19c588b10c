package com.cyrirex.ruijin.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * count is a double, so points can be fractional. createTime is a java.util.Date, unlike the text
 * timestamps in the other beans.
 */
public class TIntegral implements Serializable {

	private int iId;//int(11)	积分记录编号
	private double count;//	double	志愿者积分
	private String desction;//	varchar(100)	积分描述
	private int userId;//	int(11)	用户编号
	private Date createTime;//datetime	创建时间

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public String getDesction() {
		return desction;
	}

	public void setDesction(String desction) {
		this.desction = desction;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Date is mutable and the same instance is returned. A caller that changes it changes this
	 * record.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
