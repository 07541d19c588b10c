/*
 * Serializable, read-only record of title, icon and sCode.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TQytBuilder implements Serializable {

	private String title;
	private String icon;
	private String sCode;

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getsCode() {
		return sCode;
	}
}
