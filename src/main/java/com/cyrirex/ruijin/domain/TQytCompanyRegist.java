/*
 * Holds one company registration application as a mutable Serializable bean: company details,
 * investors, managers, supervisors, responsible people, contact, review state and result, owner
 * and soft-delete flag. Names appear in two forms: a joined text field, and String arrays (iName
 * and iPic for investors, mName for managers, sName for supervisors). The setters fill each form
 * on its own, so any reader of one form depends on that form having been set. No getter or setter
 * checks, converts or copies anything.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TQytCompanyRegist implements Serializable {
    private int cnId;
    private String companyName; // 公司名称
    private String representative;// 公司法人
    private String fund;//注册资金
    private String businesScope;  //经营范围
    private String businesTime; //经营期限
    private String investor;//投资人
    private String investorPic;//投资人照片
    /**
     * The array setters store the caller's array reference and the getters hand that same
     * reference back, so later writes to the array by either side show through in this object.
     */
    private String[] iName;//投资人姓名
    /**
     * iPic is a separate array beside iName; nothing here pairs them by index or length, so an
     * iName of length 2 with an iPic of length 1 is accepted.
     */
    private String[] iPic;//投资人照片

    private String registPlace;//注册地点
    /**
     * isSetMange is an independent int flag; setting it leaves mangeNames and mName unchanged, so
     * the flag and the names can disagree.
     */
    private int isSetMange;     //是否设立经理 1, 2 否
    private String mangeNames; //经理名字 以|为分隔  为 null 则不保存
    private String[] mName;
    /**
     * As an int, codes written 01 and 02 are held as 1 and 2; an instance never set holds 0, which
     * is neither code.
     */
    private int isSetSupervisor;   //是否设立监事  01:是  02:否
    private String supervisorNames;   //监事名字 以|为分隔  为 null 则不保存
    private String[] sName;

    private String manger;//总经理
    private String financer;//財務負責人
    private String taxPeople;//稅務負責人
    private String contacter;//联系人
    private String mobile;//联系方式


    /**
     * An instance whose state was never set holds 0, which lies outside the documented 1 to 4
     * range.
     */
    private int registState;//注册状态   1未审核，2审核中 3审核未通过 4审核已通过
    /**
     * createTime and endTime are plain strings, so neither their format nor their order relative
     * to each other is checked.
     */
    private String createTime;//创建时间
    private String endTime;//结束时间

    private int userId;

    /**
     * returnResult is free text, set independently of registState.
     */
    private String returnResult; // 返回结果
    /**
     * Here 1 marks deleted and 2 not deleted; an instance never set holds 0, which is neither.
     */
    private int isDelete;   //是否删除  1 是   2否

    public String[] getiName() {
        return iName;
    }

    public void setiName(String[] iName) {
        this.iName = iName;
    }

    public String[] getmName() {
        return mName;
    }

    public void setmName(String[] mName) {
        this.mName = mName;
    }

    public String[] getsName() {
        return sName;
    }

    public void setsName(String[] sName) {
        this.sName = sName;
    }

    public String[] getiPic() {
        return iPic;
    }

    public void setiPic(String[] iPic) {
        this.iPic = iPic;
    }

    public int getCnId() {
        return cnId;
    }

    public void setCnId(int cnId) {
        this.cnId = cnId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getBusinesScope() {
        return businesScope;
    }

    public void setBusinesScope(String businesScope) {
        this.businesScope = businesScope;
    }

    public String getBusinesTime() {
        return businesTime;
    }

    public void setBusinesTime(String businesTime) {
        this.businesTime = businesTime;
    }

    public String getInvestor() {
        return investor;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }

    public String getInvestorPic() {
        return investorPic;
    }

    public void setInvestorPic(String investorPic) {
        this.investorPic = investorPic;
    }

    public String getRegistPlace() {
        return registPlace;
    }

    public void setRegistPlace(String registPlace) {
        this.registPlace = registPlace;
    }

    public int getIsSetMange() {
        return isSetMange;
    }

    public void setIsSetMange(int isSetMange) {
        this.isSetMange = isSetMange;
    }

    public String getMangeNames() {
        return mangeNames;
    }

    public void setMangeNames(String mangeNames) {
        this.mangeNames = mangeNames;
    }

    public int getIsSetSupervisor() {
        return isSetSupervisor;
    }

    public void setIsSetSupervisor(int isSetSupervisor) {
        this.isSetSupervisor = isSetSupervisor;
    }

    public String getSupervisorNames() {
        return supervisorNames;
    }

    public void setSupervisorNames(String supervisorNames) {
        this.supervisorNames = supervisorNames;
    }

    public String getManger() {
        return manger;
    }

    public void setManger(String manger) {
        this.manger = manger;
    }

    public String getFinancer() {
        return financer;
    }

    public void setFinancer(String financer) {
        this.financer = financer;
    }

    public String getTaxPeople() {
        return taxPeople;
    }

    public void setTaxPeople(String taxPeople) {
        this.taxPeople = taxPeople;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRegistState() {
        return registState;
    }

    public void setRegistState(int registState) {
        this.registState = registState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(String returnResult) {
        this.returnResult = returnResult;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
