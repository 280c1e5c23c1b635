/*
 * Holds the like icon's before and after values for the day and night themes, plus the after-state
 * color for each theme.
 */
package com.galnera.component.net.model;

/**
 * 点赞图
 */
public class AgreeIconImage extends BaseModel {
    /***
     * 普通点赞图
     */
    public static final int NORMAL = 0;

    /**
     * 特殊点赞图
     */
    public static final int SPECIAL = 1;

    public String before;
    public String after;
    public String before_night;
    public String after_night;
    public String after_color;
    public String after_color_night;
}
