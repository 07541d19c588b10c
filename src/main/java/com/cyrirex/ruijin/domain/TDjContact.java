/*
 * Serializable, read-only record of a title, pic and content.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TDjContact implements Serializable {

	private String title;
	private String pic;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}
}
