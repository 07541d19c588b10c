/*
 * Serializable holder of a single picUrl string, read-only with no setter.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class PageImage implements Serializable {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}
}
