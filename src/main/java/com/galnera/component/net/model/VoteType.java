package com.galnera.component.net.model;

/**
 * Des ：投票类型
 */
public @interface VoteType {
    /**
     * 单选
     */
    int TYPE_SINGLE = 1;
    /**
     * 多选
     */
    int TYPE_MULTIPLE = 3;
    /**
     * 排序类型
     */
    int TYPE_RANKING = 4;
}
