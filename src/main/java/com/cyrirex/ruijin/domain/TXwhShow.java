/*
 * Serializable, read-only record of cId, title, a starShowTime and endShowTime pair, stadium,
 * city, price, desction, pic, state and leavIngCount.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TXwhShow implements Serializable {

	private int cId;
	private String title;
	/**
	 * The show times are strings, so nothing here checks that the start comes before the end.
	 */
	private String starShowTime;
	private String endShowTime;
	private String stadium;
	private String city;
	/**
	 * price is a String, so any sum or comparison needs parsing first.
	 */
	private String price;
	private String desction;
	private String pic;
	private int state;
	private int leavIngCount;

	public int getcId() {
		return cId;
	}

	public String getTitle() {
		return title;
	}

	public String getStarShowTime() {
		return starShowTime;
	}

	public String getEndShowTime() {
		return endShowTime;
	}

	public String getStadium() {
		return stadium;
	}

	public String getCity() {
		return city;
	}

	public String getPrice() {
		return price;
	}

	public String getDesction() {
		return desction;
	}

	public String getPic() {
		return pic;
	}

	public int getState() {
		return state;
	}

	public int getLeavIngCount() {
		return leavIngCount;
	}
}
