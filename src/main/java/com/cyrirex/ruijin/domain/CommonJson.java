/*
 * Read-only holder for one reply whose rows is a single T; nothing in the class assigns its
 * fields.
 */
package com.cyrirex.ruijin.domain;

/**
 * One server reply: {"success":..,"message":..,"total":..,"rows":{..}}.
 */
public class CommonJson<T> {

	private boolean success;
	private String message;
	/**
	 * Boxed, so it stays null when unset, and unboxing it to int then throws NullPointerException.
	 */
	private Integer total;
	private T rows;

	public boolean getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Integer getTotal() {
		return total;
	}

	public T getRows() {
		return rows;
	}
}
