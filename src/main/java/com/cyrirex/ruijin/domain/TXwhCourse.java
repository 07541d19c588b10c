/*
 * Holds one course offering as a Serializable bean: name, count, pictures, schedule link,
 * description, audience, price, category and type, teacher details, venue, rich content, class
 * time and delete flag. Each field has one plain get/set pair that stores and returns the value
 * unchanged, with no validation or derived values.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TXwhCourse implements Serializable {
    private int cId;
    private String name;
    /**
     * classCount is a String, so a caller doing arithmetic on it must parse it, and any text,
     * including non-numeric text or null, is accepted.
     */
    private String classCount; //课程数量
    private String pic;   //走马灯
    private String videoUrl; //课程表
    private String desction;  //课程简介
    private String student;    //适合对象
    /**
     * An unset price reads 0.0, the same as an explicitly set price of 0.
     */
    private double price ;    //价格
    /**
     * courseCategory is text while ccId is an int, and the two are set independently of each
     * other.
     */
    private String courseCategory;//课程分类
    private int ccId;      //课程类型（定制或发布）
    private String className; //老师名字
    private String venues;      //场所
    private String icon;     //老师头像
    /**
     * classId is an int that defaults to 0 when never set.
     */
    private int classId;   //老师编号
    /**
     * editorContent is stored as one String of whatever the caller passes, with no size limit or
     * escaping here.
     */
    private String editorContent ;//填充内容

    /**
     * goClassTime is plain text with no format check.
     */
    private String goClassTime;
    /**
     * isDelete has no documented codes in this class; an unset instance holds 0.
     */
    private int isDelete;  //是否删除

    public String getEditorContent() {
        return editorContent;
    }

    public void setEditorContent(String editorContent) {
        this.editorContent = editorContent;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public void setCourseCategory(String courseCategory) {
        this.courseCategory = courseCategory;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassCount() {
        return classCount;
    }

    public void setClassCount(String classCount) {
        this.classCount = classCount;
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

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public int getCcId() {
        return ccId;
    }

    public void setCcId(int ccId) {
        this.ccId = ccId;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getGoClassTime() {
        return goClassTime;
    }

    public void setGoClassTime(String goClassTime) {
        this.goClassTime = goClassTime;
    }

    public String getVenues() {
        return venues;
    }

    public void setVenues(String venues) {
        this.venues = venues;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }



    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
