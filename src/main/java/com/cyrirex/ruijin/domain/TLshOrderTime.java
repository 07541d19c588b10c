/*
 * Carries one bookable time slot for a service: the slot text, how many bookings it has, its
 * dictionary code and value, the service id and whether it can still be booked, each behind a
 * plain get/set pair.
 */
package com.cyrirex.ruijin.domain;

public class TLshOrderTime {
    private String orderTime;   //预约的时间
    private int orderCount;  ///该时间的总预约数
    /**
     * syCode and syValue share their names with TSystem's dictionary fields, but the two classes
     * are separate types with no link between them here.
     */
    private String syCode;  //时间的字典数值
    private String syValue; //时间值
   private int sId;  //服务ID
   private int state;   //该时间是否可被预约

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getsId() {
        return sId;
    }

    public void setsId(int sId) {
        this.sId = sId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSyCode() {
        return syCode;
    }

    public void setSyCode(String syCode) {
        this.syCode = syCode;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getSyValue() {
        return syValue;
    }

    public void setSyValue(String syValue) {
        this.syValue = syValue;
    }
}
