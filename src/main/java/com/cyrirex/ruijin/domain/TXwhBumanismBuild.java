/*
 * Holds one article-style entry with two titles, a picture, text, a creation time, a delete flag
 * and a view count, as a Serializable bean of plain get/set pairs.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TXwhBumanismBuild implements Serializable {
    private int bId;
    private String mainTitle;  //大标题
    private String nextTitle;   //小标题
    private String pic ;        //图片
    private String mess;         //话
    /**
     * createTime is a plain string, so no date format is checked.
     */
    private String createTime;    //创建时间
    private int isDelete;        //是否删除
    /**
     * There is no increment method; a caller raises the count by reading it, adding one and
     * writing it back, so a read of 41 is written back as 42.
     */
    private int vistorCount;    //浏览量


    public int getbId() {
        return bId;
    }

    public void setbId(int bId) {
        this.bId = bId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
