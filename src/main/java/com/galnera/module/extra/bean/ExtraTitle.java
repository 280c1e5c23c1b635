/*
 * Describes the header of an extra page: introduction, sharing text, follower and comment counts,
 * sponsor and style flags, and whether comments are open or closed. Flags arrive as numeric
 * strings and are compared with the int constants turned to text by String.valueOf. getItemType
 * picks the header row type from bg_type. The counter helpers change the follow and comment counts
 * in place after user actions, clamping decrements at zero.
 */
package com.galnera.module.extra.bean;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.List;

public class ExtraTitle extends BaseMultiItemModel {

    /**
     * The comment-status and style constants share the values 1 and 2. EXTRA_NORMAL is matched
     * against both bg_type and style_type.
     */
    public static final int EXTRA_COMMENT_OPEN = 1;
    public static final int EXTRA_COMMENT_CLOSE = 2;
    // 普通元素
    public static final int EXTRA_NORMAL = 1;
    public static final int EXTRA_SPONSOR = 2;

    public String introduce;                // 介绍
    public String share_url;
    public String name;
    public String event_id;
    public String cover_path;
    public String share_title;
    public String share_desc;
    public String create_time;
    public int fake_follow_num;
    public int follow_num;
    public int real_follow_num;
    public List<String> follow_avatar;//用户图片
    public String status;
    public int favorite_num;

    public boolean is_follow;
    public boolean is_favorite;
    public boolean hideComment;

    public String bg_type;
    public String image_type;
    public String style_type;               // 样式 1为普通 2为赞助商
    public int comment_num;                 // 评论数量
    public int join_person_num;             // 参加人数
    public String sponsor_name;             // 赞助商名称
    public String comment_status;           // 评论状态 1打开 2关闭

    public ExtraTitle() {
    }

    public ExtraTitle(boolean isSponsor) {
        // Uses the style_type codes: "2" for a sponsor, "1" for normal.
        style_type = isSponsor ? "2" : "1";
    }

    // 9999 普通样式头部, 10000 其他样式头部
    @Override
    public int getItemType() {
        // Only bg_type "1" gives 9999. Every other value, including null, gives 10000.
        return isNormalStyle() ? 9999 : 10000;
    }

    public boolean isEmptyStyle() {
        return TextUtils.isEmpty(bg_type);
    }

    public boolean isNormalStyle() {
        return String.valueOf(EXTRA_NORMAL).equals(bg_type);
    }

    public boolean isNormalExtra() {
        return String.valueOf(EXTRA_NORMAL).equals(style_type);
    }

    public boolean isExtraCloseComment() {
        return String.valueOf(EXTRA_COMMENT_CLOSE).equals(comment_status);
    }

    public void plusFollow() {
        this.follow_num++;
    }

    public void subFollow() {
        // Decrementing from 0 gives -1, which is reset to 0, so the count stays at 0.
        this.follow_num--;
        if (this.follow_num < 0) this.follow_num = 0;
    }

    public void plusCommentNum() {
        this.comment_num++;
    }

    public void subCommentNum() {
        // Same clamp as subFollow: 0 stays 0.
        this.comment_num--;
        if (this.comment_num < 0) this.comment_num = 0;
    }

    public long getCreateTime() {
        try {
            // Long.parseLong throws NumberFormatException for both null and non-numeric text, so
            // either case falls through to 0.
            return Long.parseLong(create_time);
        } catch (NumberFormatException e) {
        }
        return 0l;
    }
}
