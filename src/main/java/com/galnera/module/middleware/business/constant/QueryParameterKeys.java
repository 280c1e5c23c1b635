package com.galnera.module.middleware.business.constant;

/**
 * 链接里的通用参数
 */
public class QueryParameterKeys {

    /**
     * 是否是冷启动跳转
     */
    public static final String COLD_BOOT = "___COLD_BOOT___";

    /**
     * PDF 预览时需要的标题
     */
    public static final String PDF_PREVIEW_TITLE = "___PDF_PREVIEW_TITLE___";

    /**
     * 来源渠道
     */
    public static final String VISIT_SOURCE = "___VISIT_SOURCE___";
}
