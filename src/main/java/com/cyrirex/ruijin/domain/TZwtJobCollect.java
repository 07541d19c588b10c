/*
 * Holds one favourite record linking a user id to a job id, with the job name, the company and a
 * creation time stored alongside, as plain get/set pairs.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TZwtJobCollect implements Serializable{
    private int cId;//收藏表
    private int jId;//服务表
    private int userId;//用户表
    /**
     * jName and company are set on their own, so this class does not read them from the job behind
     * jId.
     */
    private String jName;//职位名称
    private String company;//公司
    private String createTime;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getjName() {
        return jName;
    }

    public void setjName(String jName) {
        this.jName = jName;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public int getjId() {
        return jId;
    }

    public void setjId(int jId) {
        this.jId = jId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
