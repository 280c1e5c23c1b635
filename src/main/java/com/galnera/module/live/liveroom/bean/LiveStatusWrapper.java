package com.galnera.module.live.liveroom.bean;

public class LiveStatusWrapper {
    public static final int NORMAL = 1;// 直播中
    public static final int OVER = 2;// 直播结束
    public static final int NOTHING = 3;// 无任何数据

    /**
     * Holds one of NORMAL, OVER or NOTHING.
     */
    public int status;// 1=正在直播 2=直播已结束,3=无任何数据
}
