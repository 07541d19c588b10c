/*
 * Holds one service-guide item as a Serializable bean: ids, a category name, several descriptive
 * text blocks, a delete flag, a view count and a creation time, each behind a plain get/set pair
 * with no checks or derived values.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TZwtHelp implements Serializable{
    /**
     * hId uses gethId/sethId, keeping the lowercase letter after get and set, so the bean property
     * name stays hId.
     */
    private int hId;
    /**
     * hcId matches TZwtHelpClass.hcId in name and type, and hcName sits beside it; both are set
     * independently, so the name is not looked up from the id here.
     */
    private int hcId;
    private String hcName;//办事分类名称
    private String name;//办事项名称
    private String branch;//主管科室
    private String law;//程序法律依据
    private String conditions;//条件要求
    private String apply;//表单下载
    private String program;//办理程序
    private String standard;//收费标准
    /**
     * An unset isDelete holds 0.
     */
    private int isDelete;//是否删除
    /**
     * There is no increment method; callers read the count, add one and write it back, so 7
     * becomes 8 through setVistorCount(getVistorCount() + 1).
     */
    private int vistorCount;//浏览量
    private String createTime;//创建时间

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getVistorCount() {
        return vistorCount;
    }

    public void setVistorCount(int vistorCount) {
        this.vistorCount = vistorCount;
    }

    public int gethId() {
        return hId;
    }

    public void sethId(int hId) {
        this.hId = hId;
    }

    public int getHcId() {
        return hcId;
    }

    public void setHcId(int hcId) {
        this.hcId = hcId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getLaw() {
        return law;
    }

    public void setLaw(String law) {
        this.law = law;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getHcName() {
        return hcName;
    }

    public void setHcName(String hcName) {
        this.hcName = hcName;
    }
}
