/*
 * A comment that can carry replies, a list row type, a collapse flag and local copies of its agree
 * state. Replies live in reply.dataList, with the newest added reply inserted at the front.
 * getReplyList tags each reply with a corner position (first, middle, last or single) so the
 * replies can be drawn as one group. beginTransaction snapshots isAgree and agreeNum and rollback
 * restores them, so callers can change those fields before a request and undo the change
 * afterwards; commit does nothing.
 */
package com.galnera.pro.module.comment.info;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.module.choicev2.main.bean.Transactional;
import com.galnera.pro.base.BaseProComment;

import java.util.ArrayList;
import java.util.List;

public class ProComment extends BaseProComment implements MultiItemEntity, Transactional {
    private int itemType = 0;

    public ProCommentTitle commentTitle;
    public boolean         collapse = true;

    /**
     * Defaults to "-2"; isAudited is true only when the trimmed value is exactly "0".
     */
    private String         show_to_uid      = "-2";
    public boolean         localIsAgree;
    public int             localAgreeNum;
    public boolean         localIsDisagree;
    public int             localDisagreeNum;
    public int             contentLineCount;

    /**
     * 是否是主评论（非回复）
     */
    public boolean isMainComment() {
        // Any parentCommentId of zero or below counts as a main comment.
        return parentCommentId <= 0;
    }

    /**
     * 给评论添加回复评论
     */
    public void addReply(ProComment comment) {
        try {
            // Init also runs when reply exists but its list is empty, which replaces that reply
            // object with a new one.
            if (!isExitsReplyComment()) {
                initReplyComment();
            }
            // Inserting at index 0 keeps the most recently added reply first.
            reply.dataList.add(0, comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAudited() {
        return show_to_uid != null && show_to_uid.trim().equals("0");
    }

    /**
     * 给评论初始化回复评论
     */
    public void initReplyComment() {
        reply = new ProReplyComment();
        reply.dataList = new ArrayList<>();
    }

    /**
     * 判断回复列表是否存在
     */
    public boolean isExitsReplyComment() {
        return ObjectUtils.isNotEmpty(reply) && ObjectUtils.isNotEmpty(reply.dataList);
    }

    /**
     * 获取回复评论列表
     */
    public List<ProComment> getReplyList() {
        if (reply == null || ObjectUtils.isEmpty(reply.dataList)) {
            // Returns null rather than an empty list when there are no replies, so callers must
            // check for null.
            return null;
        }
        List<ProComment> datalist = reply.dataList;
        if (datalist.size() == 1) {
            datalist.get(0).radius = RadiusPosition.SINGLE;
            return datalist;
        }
        // Three replies get FIRST, MIDDLE and LAST; null entries are skipped but still take up
        // their index.
        for (int i = 0; i < datalist.size(); i++) {
            ProComment comment = datalist.get(i);
            if (ObjectUtils.isEmpty(comment)) {
                continue;
            }

            if (i == 0) {
                comment.radius = RadiusPosition.FIRST;
            } else if (i == datalist.size() - 1) {
                comment.radius = RadiusPosition.LAST;
            } else {
                comment.radius = RadiusPosition.MIDDLE;
            }

        }
        return datalist;
    }

    /**
     * Holds one of the RadiusPosition values, written by the parent's getReplyList.
     */
    @RadiusPosition
    public        int             radius;

    public @interface RadiusPosition {
        int MIDDLE = 0;
        int FIRST  = 1;
        int LAST   = 2;
        int SINGLE  = 3;

    }

    public int getContentLineCount() {
        return contentLineCount;
    }

    public void setContentLineCount(int contentLineCount) {
        this.contentLineCount = contentLineCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static class ShareText {
        public String title;
        public String content;
        public String url;
    }

    @Override
    public void beginTransaction() {
        localIsAgree = isAgree;
        localAgreeNum = agreeNum;
    }

    @Override
    public void rollback() {
        // Restores the values saved by the last beginTransaction; with no earlier snapshot the
        // fields fall back to false and 0.
        isAgree = localIsAgree;
        agreeNum = localAgreeNum;
    }

    @Override
    public void commit() {

    }
}
