/*
 * Serializable, read-only record of jId, position, company, createTime, jobTime, workTime,
 * workPlace and pic; only jId is numeric.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TJob implements Serializable {

	private int jId;
	private String position;
	private String company;
	private String createTime;
	/**
	 * jobTime and workTime are free strings with no parsing here.
	 */
	private String jobTime;
	private String workTime;
	private String workPlace;
	private String pic;

	public int getjId() {
		return jId;
	}

	public String getPosition() {
		return position;
	}

	public String getCompany() {
		return company;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getJobTime() {
		return jobTime;
	}

	public String getWorkTime() {
		return workTime;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public String getPic() {
		return pic;
	}
}
