package com.cyrirex.ruijin.domain;

/**
 * 课程
 */
public class CourseInfo {

    /** cId : 11
     * ccId : 1
     * name : 第一个分类
     * pic : 图片地址
     * price : 20
     * vanues : 闺蜜莅临
     * goClassTime : 2015-08-01 18:00
     * isDelete : 1
     * desction : 上课描述
     * student : 学员
     */

    public int cId;
    public int ccId;
    public String name;
    public String pic;
    public float price;
    public String vanues;
    public String goClassTime;
    public int isDelete;
    public String desction;
    public String student;
	public String icon; //活动类型图标
}
