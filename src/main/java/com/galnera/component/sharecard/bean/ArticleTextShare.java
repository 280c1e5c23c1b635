/*
 * Holds the data for a text share card: who is shared, the text and link, timestamps and an
 * optional comment. Its getters turn empty or zero fields into null, or into formatted strings.
 * The constructor sets only user, text and URL; every other field is assigned directly through its
 * public field.
 */
package com.galnera.component.sharecard.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.CommonUtils;

import java.util.Date;

public class ArticleTextShare extends BaseModel {
    public String title;
    public String bgImage;
    public boolean isEvent;
    public int shareType;
    public int origin;

    public String objectId;
    public int objectType;
    public User user;
    public String shareText;
    public String shareUrl;

    public long time;
    public long publish_time;
    public String  time_text;


    public CommentItem commentItem;
    public boolean isColumnArticle;

    /**
     * title, times and comment stay at their defaults until set from outside.
     */
    public ArticleTextShare(User user, String shareText, String shareUrl) {
        super();
        this.user = user;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public String getBgImage() {
        // An empty string is also returned as null, so callers have a single "absent" value to
        // check.
        if (!TextUtils.isEmpty(bgImage)){
            return bgImage;
        }
        return null;
    }

    public String getCommentTime() {
        // A comment time of zero or below counts as unset and gives null.
        if (commentItem != null && commentItem.time > 0) {
            return CommonUtils.formatDate(commentItem.time);
        }
        return null;
    }

    public String getShareContent() {
        // shareText takes priority over the comment's content; if both are empty the result is
        // null.
        if (!TextUtils.isEmpty(shareText)) {
            return shareText;
        }
        if (commentItem != null && !TextUtils.isEmpty(commentItem.content)) {
            return commentItem.content;
        }
        return null;
    }

    public String getTime() {
        // time is preferred over publish_time, and both are in seconds: 1 becomes new Date(1000).
        // When neither is above zero, the result is null.
        if (time > 0){
            return TimeUtils.date2String(new Date(this.time * 1000), "yyyy-MM-dd HH:mm");
        }else if (publish_time > 0){
            return TimeUtils.date2String(new Date(this.publish_time * 1000), "yyyy-MM-dd HH:mm");
        }
        return null;
    }
}
