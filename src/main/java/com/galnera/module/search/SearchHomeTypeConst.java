package com.galnera.module.search;

/**
 * 搜索主页面Type类型
 */
public class SearchHomeTypeConst {

    /**
     * 搜索历史
     */
    public static final int SEARCH_HISTORY = 9078;

    /**
     * 热搜词
     */
    public static final int HOT_WORDS = 9079;

    /**
     * 最近阅读
     */
    public static final int NEWLY_READ = 9080;
}
