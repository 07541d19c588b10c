/*
 * Serializable, read-only record of a syCode and syValue pair with an int state that reads 0 when
 * unset.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TZwtOrder implements Serializable {

	private String syCode;
	private String syValue;
	private int state;

	public String getSyCode() {
		return syCode;
	}

	public String getSyValue() {
		return syValue;
	}

	public int getState() {
		return state;
	}
}
