package com.cyrirex.ruijin.domain;

/**
 * Holds the whole product detail as one string field.
 */
public class ConvertDetail {

    /** editorContent : 商品详情
     */

    public String editorContent;

}
