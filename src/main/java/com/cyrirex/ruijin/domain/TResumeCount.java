/*
 * Bundles three int counters as plain get/set pairs; each starts at 0 until set, and none is
 * derived from another or checked against the others.
 */
package com.cyrirex.ruijin.domain;

public class TResumeCount {
    private int zhiwei;  //有多少职位去面试
    private int jianli;  //未面试一个选择的职位
    private int mianshi; //已面试的面试者


    public int getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(int zhiwei) {
        this.zhiwei = zhiwei;
    }

    public int getJianli() {
        return jianli;
    }

    public void setJianli(int jianli) {
        this.jianli = jianli;
    }

    public int getMianshi() {
        return mianshi;
    }

    public void setMianshi(int mianshi) {
        this.mianshi = mianshi;
    }
}
