/*
 * Serializable, read-only record of aId, name, pic, a startTime1 and endTime1 pair, organName,
 * gatherPlace, place, desction, state, gyTime and personCount; with no setters, every field keeps
 * its default unless filled from outside.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TAxlActive implements Serializable {

	private int aId;
	private String name;
	private String pic;
	/**
	 * The times are plain strings, so nothing here parses them or checks that the start comes
	 * before the end.
	 */
	private String startTime1;
	private String endTime1;
	private String organName;
	private String gatherPlace;
	private String place;
	private String desction;
	private int state;
	private String gyTime;
	private String personCount;

	/**
	 * Under JavaBeans naming, getaId maps to the property aId, while getAId would map to AId.
	 */
	public int getaId() {
		return aId;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getStartTime1() {
		return startTime1;
	}

	public String getEndTime1() {
		return endTime1;
	}

	public String getOrganName() {
		return organName;
	}

	public String getGatherPlace() {
		return gatherPlace;
	}

	public String getPlace() {
		return place;
	}

	public String getDesction() {
		return desction;
	}

	public int getState() {
		return state;
	}

	public String getGyTime() {
		return gyTime;
	}

	public String getPersonCount() {
		return personCount;
	}
}
