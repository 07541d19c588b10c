package com.cyrirex.ruijin.domain;

/**
 * Shares the news keys. attContent may be empty, as in the sample above.
 */
public class NewsDetailPic {

    /** attContent :
     * infoID : 9c12c13c-22d8-4728-8fce-ee05c4165a59
     * infocontent :
     * headNewsAttachGuid : 06239819-968b-4ab1-83eb-b6990f2f0629
     */

    public String attContent;
    public String infoID;
    public String infocontent;
    public String headNewsAttachGuid;
	public String title;
	public String infoDate;
}
