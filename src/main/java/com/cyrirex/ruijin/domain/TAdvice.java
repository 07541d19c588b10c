/*
 * Serializable, read-only record of an id, content and createTime, a refContent and refTime pair,
 * tableName and refState; no code here assigns a field, so each keeps its default unless set by
 * reflection.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TAdvice implements Serializable {

	private int id;
	private String content;
	private String createTime;
	private String refContent;
	private String refTime;
	private String tableName;
	/**
	 * An int, so it reads 0 when never set.
	 */
	private int refState;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getRefContent() {
		return refContent;
	}

	public String getRefTime() {
		return refTime;
	}

	public String getTableName() {
		return tableName;
	}

	public int getRefState() {
		return refState;
	}
}
