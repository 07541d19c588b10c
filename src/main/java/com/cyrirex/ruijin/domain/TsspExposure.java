/*
 * Holds one reported issue as a Serializable bean: title, description, pictures before and after
 * handling, a door picture, check state and time, job number, reporter, duty person, delete and
 * pin flags, view count and report time. Pictures exist in two forms, as single strings and as
 * List<String> fields, and each form is set independently. All accessors store and return values
 * as given, with no checks.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;
import java.util.List;

public class TsspExposure implements Serializable {

    private int eId;  //ID
    private String title;       //标题
    private String pic; //图片
    private String desction; //描述
    private String beforePic; //修改前图片
    private String afterPic;// 修改后图片
    /**
     * The list setters store the caller's List reference and the getters return it, so adding to
     * the list afterwards changes what this object holds; setting before does not touch beforePic,
     * and likewise for after/afterPic and door/doorPic.
     */
    private List<String> before;
    private List<String> after;
    private List<String> door;
    private String doorPic;
    /**
     * An instance never set holds 0 for refState, goTop and isDelete, which matches none of their
     * documented codes.
     */
    private int refState; //1.未查验 2已查验
    private String jobNo; //工单号
    private String userName;//上报人姓名
    /**
     * publisher is an int user id here, while userName holds the reporter's name as text; the two
     * are set separately.
     */
    private int publisher;     //值班人员  nUserId
    /**
     * Here 2 marks deleted, while TLshOldService uses 1 for deleted, so the same field name
     * carries different codes across classes.
     */
    private int isDelete;//是否删除 1 否 2 是
    private int vistorCount;//浏览量
    private int goTop;  //是否置顶  1 否 2 是
    private String afterDesction;// 修改后描述
    private String createTime;//上报时间
    /**
     * refTime and createTime are plain strings; refState and refTime are set separately, so a
     * checked state without a time is accepted.
     */
    private String refTime; //查验时间

    public List<String> getBefore() {
        return before;
    }

    public void setBefore(List<String> before) {
        this.before = before;
    }

    public List<String> getAfter() {
        return after;
    }

    public void setAfter(List<String> after) {
        this.after = after;
    }

    public List<String> getDoor() {
        return door;
    }

    public void setDoor(List<String> door) {
        this.door = door;
    }

    public String getDoorPic() {
        return doorPic;
    }

    public void setDoorPic(String doorPic) {
        this.doorPic = doorPic;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int geteId() {
        return eId;
    }

    public void seteId(int eId) {
        this.eId = eId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeforePic() {
        return beforePic;
    }

    public void setBeforePic(String beforePic) {
        this.beforePic = beforePic;
    }

    public String getDesction() {
        return desction;
    }

    public void setDesction(String desction) {
        this.desction = desction;
    }

    public int getPublisher() {
        return publisher;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public String getAfterPic() {
        return afterPic;
    }

    public void setAfterPic(String afterPic) {
        this.afterPic = afterPic;
    }

    public int getRefState() {
        return refState;
    }

    public void setRefState(int refState) {
        this.refState = refState;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getVistorCount() {
        return vistorCount;
    }

    public void setVistorCount(int vistorCount) {
        this.vistorCount = vistorCount;
    }

    public int getGoTop() {
        return goTop;
    }

    public void setGoTop(int goTop) {
        this.goTop = goTop;
    }

    public String getAfterDesction() {
        return afterDesction;
    }

    public void setAfterDesction(String afterDesction) {
        this.afterDesction = afterDesction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRefTime() {
        return refTime;
    }

    public void setRefTime(String refTime) {
        this.refTime = refTime;
    }
}
