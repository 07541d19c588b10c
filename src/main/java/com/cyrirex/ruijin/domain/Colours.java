package com.cyrirex.ruijin.domain;

import java.io.Serializable;

/**
 * contentCategory and serviceTypes hold their codes as Strings, so compare them with "0", not 0.
 * organCategory is an int.
 */
public class Colours implements Serializable{
	public int applyers;//同时报名人数
	public int applyersPost;//任意十一位不重复的正整数,点开的时候就是一个基数，同时报名人数依次递增
	public String contentCategory;//0:体育 1：文化2：服务
	public String desction;//描述
	public int isDelete;
	public String logo;//图标
	public String mobile;
	public int mstate;
	public String name;
	public int oId;
	public int organCategory;//文化组织分类,0:志愿文化 1：老年大学 2：图书馆 3：文化场所 5：文化遗产 6：文艺团队 7：非物质文化遗产
	public String organVideo;//文化团队限定，用来附加图片视频信息，逗号隔开
	public String pic;//扩展图片字段
	public String place;
	public String registTime;
	public String registTimes;
	public String serviceContent;//文化建设团队退出时候提供
	public String serviceTypes;//0:文化建设团队 1：志愿者团队
	public int state;//统计状态
}
