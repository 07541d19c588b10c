package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TSspActive implements Serializable {

	private int aId;
	private String title;
	private String desction;
	private String pic;
	private int refState;
	private int seeCount;

	public int getaId() {
		return aId;
	}

	public void setaId(int aId) {
		this.aId = aId;
	}

	public String getTitle() {
		return title;
	}

	public String getDesction() {
		return desction;
	}

	public String getPic() {
		return pic;
	}

	public int getRefState() {
		return refState;
	}

	public int getSeeCount() {
		return seeCount;
	}

	public void setSeeCount(int seeCount) {
		this.seeCount = seeCount;
	}
}
