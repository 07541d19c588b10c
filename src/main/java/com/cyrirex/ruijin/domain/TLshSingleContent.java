/*
 * Serializable holder of a single pic string, read-only.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TLshSingleContent implements Serializable {

	private String pic;

	public String getPic() {
		return pic;
	}
}
