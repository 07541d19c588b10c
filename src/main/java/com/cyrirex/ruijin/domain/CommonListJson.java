/*
 * Read-only holder for a list reply whose rows is a List of T; nothing in the class assigns its
 * fields.
 */
package com.cyrirex.ruijin.domain;

import java.util.List;

/**
 * A list reply: {"success":..,"message":..,"total":..,"rows":[..]}; total counts every row the
 * server has, not only this page.
 */
public class CommonListJson<T> {

	private boolean success;
	private String message;
	/**
	 * Boxed, so it stays null when unset, and unboxing it to int then throws NullPointerException.
	 */
	private Integer total;
	private List<T> rows;

	public boolean getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Integer getTotal() {
		return total;
	}

	public List<T> getRows() {
		return rows;
	}
}
