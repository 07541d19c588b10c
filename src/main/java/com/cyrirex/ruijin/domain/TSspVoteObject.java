/*
 * Carries one vote item with its activity id, display text, state, result-retrieval settings and
 * two tallies, each exposed through a plain get/set pair with no checks.
 */
package com.cyrirex.ruijin.domain;

public class TSspVoteObject {
    private int vId;  //投票活动编号
    /**
     * aId and vId are separate fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private int aId; //投票活动编号
    private String title;       //投票标题
    private String pic; //投票图片
    private String desction; //投票简介
    private int state;  //投票当前状态
    private String getTime;   //投票结果获取时间
    /**
     * A field named getClass is legal because fields and methods live in separate namespaces; its
     * accessor is getGetClass, so it does not override Object.getClass().
     */
    private int getClass;  //投票结果获取方式
    private int voteCount;//投票总数
    /**
     * checkCount and voteCount are set independently; nothing here derives one from the other.
     */
    private int checkCount;//票数

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getvId() {
        return vId;
    }

    public void setvId(int vId) {
        this.vId = vId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesction() {
        return desction;
    }

    public void setDesction(String desction) {
        this.desction = desction;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public int getGetClass() {
        return getClass;
    }

    public void setGetClass(int getClass) {
        this.getClass = getClass;
    }

    public int getaId() {
        return aId;
    }

    public void setaId(int aId) {
        this.aId = aId;
    }
}
