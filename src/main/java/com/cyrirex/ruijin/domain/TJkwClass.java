/*
 * Serializable, read-only record of a cId with its name and pic.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TJkwClass implements Serializable {

	private int cId;
	private String name;
	private String pic;

	public int getcId() {
		return cId;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}
}
