/*
 * Serializable, read-only record of cId, title, two pictures pic and pic1, director, actor,
 * runtime, mtype, mplace, showTime, desction, state and leavIngCount; there are no setters.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TXwhMove implements Serializable {

	private int cId;
	private String title;
	private String pic;
	private String pic1;
	private String director;
	private String actor;
	/**
	 * runtime and showTime are strings, so no time arithmetic or ordering happens here.
	 */
	private String runtime;
	private String mtype;
	private String mplace;
	private String showTime;
	private String desction;
	private int state;
	/**
	 * An int, so it reads 0 when the value is absent.
	 */
	private int leavIngCount;

	public int getcId() {
		return cId;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getPic1() {
		return pic1;
	}

	public String getDirector() {
		return director;
	}

	public String getActor() {
		return actor;
	}

	public String getRuntime() {
		return runtime;
	}

	public String getMtype() {
		return mtype;
	}

	public String getMplace() {
		return mplace;
	}

	public String getShowTime() {
		return showTime;
	}

	public String getDesction() {
		return desction;
	}

	public int getState() {
		return state;
	}

	public int getLeavIngCount() {
		return leavIngCount;
	}
}
