package com.cyrirex.ruijin.domain;

import java.io.Serializable;

/**
 * Serializable feedback message with private fields and accessors. sex and refState are int codes.
 * createTime and refTime stay as text.
 */
public class TAxlMess implements Serializable {

	private int mId;//	int(11)	用户消息关系编号
	private int userId;//	int(11)	消息反馈人编号
	private int sex;
	private String userName;//	varchar(20)	反馈人姓名
	private String email;
	private String mobile;//varchar(20)	联系电话
	private String desction;
	private int refState;//int(11)	反馈状态
	private String createTime;
	private String refTime;//	varchar(20)	到访时间
	private String pPic;
	private int wId;

	/**
	 * getpPic, getmId and getwId keep the lowercase letter after get. Bean tools therefore see the
	 * properties as pPic, mId and wId, so renaming them changes those names.
	 */
	public String getpPic() {
		return pPic;
	}

	public void setpPic(String pPic) {
		this.pPic = pPic;
	}

	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public int getRefState() {
		return refState;
	}

	public void setRefState(int refState) {
		this.refState = refState;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRefTime() {
		return refTime;
	}

	public void setRefTime(String refTime) {
		this.refTime = refTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getwId() {
		return wId;
	}

	public void setwId(int wId) {
		this.wId = wId;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
