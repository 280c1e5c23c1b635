package com.galnera.module.search;

/**
 *
 * 搜索结果Type类型
 */
public class SearchResultTypeConst {
    /**
     * 文章类型
     */
    public static final int ARTICLE = 9081;

    /**
     * 动态类型
     */
    public static final int MOMENT = 9082;

    /**
     * 作者类型
     */
    public static final int AUTHOR = 9083;

    /**
     * 公司类型
     */
    public static final int CORPORATION = 9084;

    /**
     * vip专享内容类型
     */
    public static final int VIP_CONTENT = 9085;

    /**
     * 专题
     */
    public static final int TOPIC = 9086;
}
