package com.cyrirex.ruijin.domain;

/**
 * The IDs are GUID strings, not numbers. infocontent may be empty, as in the sample.
 */
public class NewsBean {

    /** title : 测试信息1
     * infoID : 0f1cd72b-3899-4718-8db9-0964631f5363
     * infocontent :
     * headNewsAttachGuid : 23532326-1970-4f8c-807a-4e37ec6b3ab7
     */

    public String title;
    public String infoID;
    public String infocontent;
    public String headNewsAttachGuid;

}
