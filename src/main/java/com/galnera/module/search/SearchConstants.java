/*
 * Holds search display limits and markup strings: a cap of three shown results, colored font tags
 * for day and night, and an em tag pair.
 */
package com.galnera.module.search;

public class SearchConstants {

    /**
     * 搜索结果最大展示数目，超过这个数目则要点击后显示全部
     */
    public static final int SEARCH_RESULT_MAX_SHOW_NUMBER = 3;

    public static final String LABEL_TARGET_START = "<font color='#ff6060'>";

    public static final String LABEL_TARGET_START_NIGHT = "<font color='#BC3535'>";

    public static final String LABEL_TARGET_END = "</font>";

    public static final String LABEL_SOURCE_START = "<em>";

    public static final String LABEL_SOURCE_END = "</em>";
}
