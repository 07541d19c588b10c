/*
 * Serializable, read-only record of wId, title, a startTime1 and endTime1 pair, desction, pic,
 * mobile, refState and mstate.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TAxlWish implements Serializable {

	private int wId;
	private String title;
	private String startTime1;
	private String endTime1;
	private String desction;
	private String pic;
	private String mobile;
	private int refState;
	/**
	 * Like refState, an int that reads 0 when unset; the two are kept apart.
	 */
	private int mstate;

	public int getwId() {
		return wId;
	}

	public String getTitle() {
		return title;
	}

	public String getStartTime1() {
		return startTime1;
	}

	public String getEndTime1() {
		return endTime1;
	}

	public String getDesction() {
		return desction;
	}

	public String getPic() {
		return pic;
	}

	public String getMobile() {
		return mobile;
	}

	public int getRefState() {
		return refState;
	}

	public int getMstate() {
		return mstate;
	}
}
