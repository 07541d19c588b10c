/*
 * Serializable, read-only item that fills the EBuild lists; showDetails gets its title, pic and
 * content, and createTime is only stored.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TDjPublicParty implements Serializable {

	private String title;
	private String createTime;
	private String pic;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}
}
