/*
 * Serializable, read-only record of mId, the ints messType and optionId, sender, createTime,
 * content and aPic; unset ints read 0.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TSspMess implements Serializable {

	private int mId;
	private int messType;
	private int optionId;
	private String sender;
	private String createTime;
	private String content;
	private String aPic;

	public int getmId() {
		return mId;
	}

	public int getMessType() {
		return messType;
	}

	public int getOptionId() {
		return optionId;
	}

	public String getSender() {
		return sender;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getContent() {
		return content;
	}

	public String getaPic() {
		return aPic;
	}
}
