package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class ZJob implements Serializable {
	public int rId; // 职位索引
	public int jId; // 职位发布表
	public String position; // 职位
	public String positionCat; // 职位类别
	public String company; // 公司
	public String pic; // 公司图片
	public String positionAttr; // 职位性质
	public String education; // 学历
	public String createTime;// 发布时间
	public String beginTime; // 发布日期
	public String endTime; // 到期日期
	public String industry; // 企业行业
	public String contractAddress; // 工作地址
	public String publisher; // 发布人
	public String mobile; // 手机
	/**
	 * The codes here are Strings, so compare them with equals("0"), not ==.
	 */
	public String jobState; // 工作状态 0-招募中 1-已招满
	public String treatment; // 待遇
	public String workTime; // 上班时间
	public String ageArea; // 年龄范围 0-0不限 1-20-25岁 2-25-30岁 3-30岁以上
	public String workPlace; // 工作地区 0-0所有地区,1-县 前端遍历
	/**
	 * ordererCount, visitor and employNum are Strings, so parse them before doing arithmetic.
	 */
	public String ordererCount; // 预定数
	public String visitor;// 浏览量
	public String employNum; // 聘用人数
	public String jobContent; // 职位内容
	public String desction; // 公司描述
	/**
	 * Split on "-" to get the codes, so "1-2-5" becomes ["1","2","5"].
	 */
	public String welfare; // 福利 String数组用-分割， 0福利待遇 -1 五险一金 -2 包吃 -3 包住 -4交通补助 -5 双休
							// -6员工旅游 -7婚假产假 -8带薪年假 -9 餐补
	public int isTrue; // 是否实名认证
	public String workExperience; // 工作经验 0-0不予 1-1-3年 2-3-5年交 3-5-10年 4-10年以上
	public String workAbility; // 工作能力 0-0不限 1-在校学生 2-应届毕业 3-技校能力 4-参加工作 5-入行
								// 6-入门 7-熟练 8-资深 9-骨干
	public String contractName; //联系人姓名
}
