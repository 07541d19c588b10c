/*
 * Holds one service record as a mutable Serializable bean: identity, display text, map position,
 * price, category, a soft-delete flag and a set of counters. Each field is read and written only
 * through its own get/set pair, with no checks, defaults or derived values, so callers must keep
 * the counters consistent with each other.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TLshOldService implements Serializable {
    /**
     * The accessor pair is getsId/setsId, with the lowercase letter kept after get and set, so the
     * bean property name derived from it stays sId.
     */
    private int sId;
    private String name;
    private String logo;
    private String serviceTime;//服务时间
    private int approve;//点赞数
    private String desction;//简介
    /**
     * Both coordinates are doubles; an instance whose coordinates were never set holds 0.0 for
     * each, which reads the same as a real point at the origin.
     */
    private double yIndex;//y轴坐标
    private double xIndex;//x轴坐标
    /**
     * Java's int default of 0 means a freshly built instance already counts as not deleted until
     * setIsDelete(1) is called.
     */
    private int isDelete;//0未删除   1 已删除
    private int seeCount;//浏览数
    private double price;//价格
    private int serverClass;   //服务类别
    /**
     * orderCount and the three satisfaction counters are separate ints; nothing here keeps
     * satiCount + verSatiCount + unSatiCount equal to orderCount, so 10 orders with 3, 4 and 1
     * ratings is an accepted state.
     */
    private int orderCount;//下单量
    private int satiCount;   //满意数
    private int verSatiCount;   //非常满意数
    private int unSatiCount;  //不满意数


    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public String getDesction() {
        return desction;
    }

    public void setDesction(String desction) {
        this.desction = desction;
    }

    public double getyIndex() {
        return yIndex;
    }

    public void setyIndex(double yIndex) {
        this.yIndex = yIndex;
    }

    public double getxIndex() {
        return xIndex;
    }

    public void setxIndex(double xIndex) {
        this.xIndex = xIndex;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getServerClass() {
        return serverClass;
    }

    public void setServerClass(int serverClass) {
        this.serverClass = serverClass;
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
