/*
 * Holds fixed limits for comments: a line cap and the maximum comment length in bullet-screen
 * mode.
 */
package com.galnera.pro.module.comment.info;

public class ProCommentConstant {
    public static final int MAX_LINE = 3;

    public static final int MAX_BULLET_SCREEN_COMMENT_LENGTH = 80; // 弹幕模式的最大评论字数不能超过该值
}
