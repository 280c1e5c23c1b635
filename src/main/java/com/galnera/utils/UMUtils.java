/*
 * Sends one analytics event per comment action, keyed by the page type. Each public method only
 * picks its fixed action label and passes it to comment.
 */
package com.galnera.utils;

import com.galnera.base.App;

/**
 * Counts comment actions; umengType names the page the comments belong to (0 article, 4 event, 5 activity, ...).
 */
public class UMUtils {

    /**
     * Example: type 4 sends event "app_comment_4" with the action label as that key's value.
     * Changing a label string starts a separate count in the statistics.
     */
    private static void comment(int umengType, String action) {
        UMEvent.eventMap(App.getInstance(), "app_comment_" + umengType, action);
    }

    public static void replyClick(int umengType) { comment(umengType, "点击回复"); }

    public static void clickEmpty(int umengType) { comment(umengType, "点击空评论发表"); }

    public static void shareClick(int umengType) { comment(umengType, "点击分享评论"); }

    public static void agreeOk(int umengType) { comment(umengType, "点赞评论"); }

    public static void agreeNo(int umengType) { comment(umengType, "取消点赞评论"); }

    public static void longCancle(int umengType) { comment(umengType, "长按-取消"); }

    public static void longCopy(int umengType) { comment(umengType, "长按-复制"); }

    public static void longTipOff(int umengType) { comment(umengType, "长按-举报"); }

    public static void longDelete(int umengType) { comment(umengType, "长按-删除"); }
}
