/*
 * Collects what sharing a comment needs: author, vote counts and states, text and time, plus the
 * article's id, title and picture. It is filled from a CommentItem or a reply, or through
 * setParams. The fluent setters return this, so calls can be chained. setArticleContent copies the
 * article's picture, picture type, id and title over any values set before.
 */
package com.galnera.component.comment;

import androidx.annotation.NonNull;

import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.User;
import com.galnera.utils.CommonUtils;

public class CommentShareParams extends BaseModel {

    public User   user;
    public int    agree_num;
    public boolean is_agree;
    public int disagree_num;
    public String content;
    public boolean is_disagree;
    public long   time;
    public String id;
    public int    objectType;
    public String origin;
    public String title;
    public String commentId;
    public String shareUrl;
    public boolean  isEvent;
    public String pic_path;

    public int picType;

    /**
     * Written only by setArticleContent, which also copies its fields into the public ones.
     */
    private ArticleContent mArticleContent;

    public String short_share_url;

    /**
     * Returns the same pic_path that setImagePath and setArticleContent write.
     */
    public String getBgImage() {
        return pic_path;
    }

    /**
     * Both copying constructors take only author, votes, text and time. The id, title and picture
     * stay unset until the article setters run.
     */
    public CommentShareParams(CommentItem.ReplyComment replyComment) {
        user = replyComment.user_info;
        agree_num = replyComment.agree_num;
        is_agree = replyComment.is_agree;
        disagree_num = replyComment.disagree_num;
        content = replyComment.content;
        is_disagree = replyComment.is_disagree;
        time = replyComment.time;
    }

    public CommentShareParams(CommentItem commentItem) {
        user = commentItem.user_info;
        agree_num = commentItem.agree_num;
        is_agree = commentItem.is_agree;
        disagree_num = commentItem.disagree_num;
        content = commentItem.content;
        is_disagree = commentItem.is_disagree;
        time = commentItem.time;
    }

    public CommentShareParams() {

    }

    public boolean isEvent() {
        return isEvent;
    }

    public CommentShareParams setAid(String aid) {
        this.id = aid;
        return this;
    }

    public CommentShareParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ArticleContent getArticleContent() {
        return mArticleContent;
    }

    /**
     * Overwrites id, title, pic_path and picType. Values from setAid, setTitle or setImagePath
     * made earlier are lost, so call those setters afterwards to override.
     */
    public void setArticleContent(@NonNull ArticleContent content) {
        mArticleContent = content;
        pic_path = content.pic_path;
        picType = content.picType;
        id = content.aid;
        title = content.title;
    }

    /**
     * Returns the comment text, not the article content.
     */
    public String getShareContent() {
        return content;
    }

    public CommentShareParams setImagePath(String pic_path) {
        this.pic_path = pic_path;
        return this;
    }

    public CommentShareParams setParams(User user, int agree_num, boolean is_agree,
                                int disagree_num, String content, boolean is_disagree, long time) {
        this.user = user;
        this.agree_num = agree_num;
        this.is_agree = is_agree;
        this.disagree_num = disagree_num;
        this.content = content;
        this.is_disagree = is_disagree;
        this.time = time;
        return this;
    }

    public String getCommentTime() {
        // A time of zero or less yields null instead of a date string, so callers must handle a
        // missing date.
        if (time > 0) {
            return CommonUtils.formatDate(time);
        }
        return null;
    }
}
