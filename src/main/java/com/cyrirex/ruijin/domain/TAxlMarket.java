/*
 * Serializable, read-only record of wId, title, two pairs of start and end times, desction, pic,
 * mobile and the ints refState and publisher.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TAxlMarket implements Serializable {

	private int wId;
	private String title;
	private String startTime;
	private String endTime;
	/**
	 * startTime1 and endTime1 are separate from startTime and endTime; the class never derives one
	 * pair from the other.
	 */
	private String startTime1;
	private String endTime1;
	private String desction;
	private String pic;
	private String mobile;
	private int refState;
	/**
	 * An int, so it reads 0 when unset.
	 */
	private int publisher;

	public int getwId() {
		return wId;
	}

	public String getTitle() {
		return title;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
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

	public int getPublisher() {
		return publisher;
	}
}
