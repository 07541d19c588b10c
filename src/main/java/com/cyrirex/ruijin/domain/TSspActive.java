/*
 * Serializable record shared by several answers: besides aId, title, desction, pic, refState and
 * seeCount, it carries the vote fields noted below, which a given reply may leave at 0.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TSspActive implements Serializable {

	private int aId;
	private String title;
	private String desction;
	private String pic;
	private int refState;
	private int seeCount;
	private int vId; // a candidate (work) of the activity
	private int voteCount; // votes the candidate has; in voteSize's answer the votes the user used
	private int leftCount; // voteSize/exposeVote: votes the user has left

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

	/**
	 * Only aId and seeCount have setters, so these are the only values the app can change on an
	 * instance.
	 */
	public void setSeeCount(int seeCount) {
		this.seeCount = seeCount;
	}

	public int getvId() {
		return vId;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public int getLeftCount() {
		return leftCount;
	}
}
