package com.galnera.pro.module.comment.constant;

/**
 * Integer view-type codes for comment list rows: default item, title, empty placeholder and
 * divider.
 */
public class ProCommentViewHolderTyoe {
    // 默认样式
    public static final int DEFAULT = 0;
    // 标题
    public static final int TITLE = 1;
    // 空布局
    public static final int EMPTY = 2;
    // 分割线
    public static final int DIVIDER = 3;
}
