package com.cyrirex.ruijin.domain;

/**
 * productScore is a String although the sample shows a number. Parse it before any arithmetic.
 */
public class ConvertBean {

    /** productId : 1
     * productName : 兑换商品1
     * productLogo : 999
     * productStore : 商家1
     * productScore : 100
     * name : 兑换标题1
     */

    public int productId;
    public String productName;
    public String productLogo;
    public String productStore;
    public String productScore;
    public String name;

}
