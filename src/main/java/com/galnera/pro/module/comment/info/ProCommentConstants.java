/*
 * Two shared integer limits: 80 for content length and 3 for reply depth.
 */
package com.galnera.pro.module.comment.info;

public class ProCommentConstants {

    public static final int MAX_CONTENT_LENGTH = 80;

    public static final int MAX_REPLY_DEPTH    = 3;
}
