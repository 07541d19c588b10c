package com.cyrirex.ruijin.domain;

import java.io.Serializable;

/**
 * One slide of the notice banner. getsId keeps the lowercase s, so the property name stays sId.
 */
public class TAxlScroll implements Serializable {

	private int sId;	//(11)	中心公告滚动图编号
	private String pic;	//varchar(200)	文件路径
	private String desction;	//varchar(20)	介绍
	private String title;//	varchar(100)	标题

	public int getsId() {
		return sId;
	}

	public void setsId(int sId) {
		this.sId = sId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getDesction() {
		return desction;
	}

	public void setDesction(String desction) {
		this.desction = desction;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
