/*
 * Serializable, read-only record of a name and desction.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TQytSingleContent implements Serializable {

	private String name;
	private String desction;

	public String getName() {
		return name;
	}

	public String getDesction() {
		return desction;
	}
}
