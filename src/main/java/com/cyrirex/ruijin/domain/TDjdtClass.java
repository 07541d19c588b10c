/*
 * Category for the dynamic screen: cId keys its list and name labels its tab.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TDjdtClass implements Serializable {

	private int cId;
	private String name;

	public int getcId() {
		return cId;
	}

	public String getName() {
		return name;
	}
}
