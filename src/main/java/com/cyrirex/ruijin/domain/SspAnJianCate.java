package com.cyrirex.ruijin.domain;

/**
 * One case report category. ajTitle is the only text field.
 */
public class SspAnJianCate {

    /** ajId : 1
     * isDelete : 1
     * ajTitle : 案件上报类别1
     */

    public int ajId;
    public int isDelete;
    public String ajTitle;

}
