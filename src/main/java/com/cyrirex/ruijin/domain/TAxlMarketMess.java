/*
 * Serializable, read-only record of mId, userName, createTime and refState; unset ints read 0.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TAxlMarketMess implements Serializable {

	private int mId;
	private String userName;
	private String createTime;
	private int refState;

	public int getmId() {
		return mId;
	}

	public String getUserName() {
		return userName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getRefState() {
		return refState;
	}
}
