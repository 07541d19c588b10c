/*
 * Serializable, read-only record of name, createTime, an int jId, pic and content; unset ints read
 * 0.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TJkw implements Serializable {

	private String name;
	private String createTime;
	private int jId;
	private String pic;
	private String content;

	public String getName() {
		return name;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getjId() {
		return jId;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}
}
