/*
 * Serializable, read-only record of versionNo, versionContent and downloadUrl, all plain strings.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TVersion implements Serializable {

	private String versionNo;
	private String versionContent;
	private String downloadUrl;

	public String getVersionNo() {
		return versionNo;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
