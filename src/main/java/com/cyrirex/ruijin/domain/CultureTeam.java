package com.cyrirex.ruijin.domain;

/**
 * 百姓健身房，办卡须知，详情对象
 */
public class CultureTeam {
    /**
     * id : 1
     * mess : 3
     * pic : 图片路径
     * title : 标题
     */

    public int id;
    public String mess;
    public String pic;
    public String title;

}
