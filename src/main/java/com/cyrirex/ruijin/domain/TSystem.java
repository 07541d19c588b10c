/*
 * Holds one dictionary entry, an int id with a code, its value and a description, as plain get/set
 * pairs with no lookup logic.
 */
package com.cyrirex.ruijin.domain;

public class TSystem {
    private int syId; // 字典表
    /**
     * syCode is text, so a code written with leading zeros, such as 01, keeps them, unlike an int
     * field.
     */
    private String syCode; // 代码
    private String syValue; // 值
    private String syDesc; // 描述

    public int getSyId() {
        return syId;
    }

    public void setSyId(int syId) {
        this.syId = syId;
    }

    public String getSyCode() {
        return syCode;
    }

    public void setSyCode(String syCode) {
        this.syCode = syCode;
    }

    public String getSyValue() {
        return syValue;
    }

    public void setSyValue(String syValue) {
        this.syValue = syValue;
    }

    public String getSyDesc() {
        return syDesc;
    }

    public void setSyDesc(String syDesc) {
        this.syDesc = syDesc;
    }
}
