package com.cyrirex.ruijin.domain;

/**
 * createTime is raw server text, not a parsed date. vacationType is a numeric code.
 */
public class CultureEvent {

    /** aId : 0
     * createTime : 2015-11-11 16:37:19.0
     * isDelete : 11
     * mess : 文化时间发布简介
     * pic : 图片路径
     * title : 文化生活活动标题
     * vacationType : 0
     */

    public int aId;
    public String createTime;
    public int isDelete;
    public String mess;
    public String pic;
    public String title;
    public int vacationType;

}
