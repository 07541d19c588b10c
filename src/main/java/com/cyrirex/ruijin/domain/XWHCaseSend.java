/*
 * Public mutable fields with no accessors; beginDate and endDate are longs, while createTime is
 * text.
 */
package com.cyrirex.ruijin.domain;

public class XWHCaseSend {
	public int pId;
	public String type;
	public int maxItems;
	public String title;
	public String pic;
	public String mess;
	public long beginDate;
	public long endDate;
	public String createTime;
	public int isDelete;
	public int count;
}
