package com.cyrirex.ruijin.domain;

/**
 * Same keys as NewsBean plus infoDate, which stays as text.
 */
public class NewsDetailBean {

    /** title : 党建要闻
     * infoID : 502726ee-8c32-4a6b-8ca5-89d747a43535
     * infocontent :
     * headNewsAttachGuid : efedf133-3c4c-4ccf-abdf-60f0f89b101d
     */

    public String title;
    public String infoID;
    public String infocontent;
    public String headNewsAttachGuid;
	public String infoDate;

}
