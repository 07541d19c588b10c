/*
 * Serializable, read-only record of mId, name, workTime, place, desction, mobile, pic and the
 * point xIndex, yIndex.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TLshMap implements Serializable {

	private int mId;
	private String name;
	private String workTime;
	private String place;
	private String desction;
	private String mobile;
	private String pic;
	/**
	 * A double, so it reads 0.0 when unset, which cannot be told apart from a real zero.
	 */
	private double xIndex;
	private double yIndex;

	public int getmId() {
		return mId;
	}

	public String getName() {
		return name;
	}

	public String getWorkTime() {
		return workTime;
	}

	public String getPlace() {
		return place;
	}

	public String getDesction() {
		return desction;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPic() {
		return pic;
	}

	public double getxIndex() {
		return xIndex;
	}

	public double getyIndex() {
		return yIndex;
	}
}
