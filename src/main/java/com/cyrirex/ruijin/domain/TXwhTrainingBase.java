/*
 * Serializable, read-only record of name, pic, mess, activMess, activType and contacts, all
 * strings that start as null.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TXwhTrainingBase implements Serializable {

	private String name;
	private String pic;
	private String mess;
	private String activMess;
	private String activType;
	private String contacts;

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getMess() {
		return mess;
	}

	public String getActivMess() {
		return activMess;
	}

	public String getActivType() {
		return activType;
	}

	public String getContacts() {
		return contacts;
	}
}
