package com.galnera.common;

/**
 * Type 扩展常量类
 */
public class ExtendedType {

    /**
     * Zero is the default of an unset int, so fields never assigned read as NONE.
     */
    public static final int NONE = 0;     // 通用值，用于不需要二次确定 Type 的默认值
    public static final int COMPANY_ANNOUNCEMENT = 10001;     // 公司分析 - 重要公告
    public static final int ARTICLE_BELONG_TO_COLUMN = 11000;     // 内容聚合 - 文章详情来自专栏
    public static final int SEARCH_KEYWORD = 11002;     // 来自搜索页的关键字搜索
    public static final int COMPANY_FROM_SEARCH_RESULT = 11100; // 来自搜索结果页面的公司跳转
    public static final int AUDIO_COLUMN_MP3 = 11200;     // 内容聚合 - 音频专栏


}
