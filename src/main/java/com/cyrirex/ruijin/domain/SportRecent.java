package com.cyrirex.ruijin.domain;

/**
 * id is a String here although the sample shows the number 1.
 */
public class SportRecent {


    /** id : 1
     * mess : 3
     * title : 标题1
     */

    public String id;
    public String mess;
    public String pic;
    public String title;

}
