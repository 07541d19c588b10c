/*
 * Holds one category of handled matters with its name, a delete flag, an order count and three
 * satisfaction counters, as plain get/set pairs.
 */
package com.cyrirex.ruijin.domain;

public class TZwtOrderContent {
    private int ocId;   //办理事项类别编号
    private String name; //办理事项类别名称
    private int isDelete;  //是否删除
    /**
     * These counters match those on TLshOldService in name and type; each is a separate int, so
     * satiCount + verSatiCount + unSatiCount is not kept equal to orderCount, and 5 orders with 2,
     * 1 and 0 ratings is accepted.
     */
    private int orderCount;//下单量
    private int satiCount;   //满意数
    private int verSatiCount;   //非常满意数
    private int unSatiCount;  //不满意数

    public int getOcId() {
        return ocId;
    }

    public void setOcId(int ocId) {
        this.ocId = ocId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getSatiCount() {
        return satiCount;
    }

    public void setSatiCount(int satiCount) {
        this.satiCount = satiCount;
    }

    public int getVerSatiCount() {
        return verSatiCount;
    }

    public void setVerSatiCount(int verSatiCount) {
        this.verSatiCount = verSatiCount;
    }

    public int getUnSatiCount() {
        return unSatiCount;
    }

    public void setUnSatiCount(int unSatiCount) {
        this.unSatiCount = unSatiCount;
    }
}
