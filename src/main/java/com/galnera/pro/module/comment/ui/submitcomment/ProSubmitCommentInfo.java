/*
 * Holds what is needed to post a new comment or a reply and, after a successful post, the id and
 * text the server sent back. Callers start from builderOfAddComment or builderOfReplyComment,
 * which set the type that getReplyObjectId uses to pick the target id: objectId or
 * replyCommentObjectId. SubmitCommentSender reads the same object to choose the long-connection or
 * HTTP path and to key drafts by getReplyObjectId and getDraftType. It also writes newComment and
 * newCommentId back into it before broadcasting it, and getProComment turns that state into a
 * ProComment for display.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import androidx.annotation.NonNull;

import com.galnera.common.ObjectType;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.utils.UserManager;
import com.galnera.component.net.model.BaseModel;

public class ProSubmitCommentInfo extends BaseModel {
    /** 评论类型 */
    @CommentType
    private int type;
    /** 发送评论后返回的 id */
    private int newCommentId;
    /** 发送评论后返回的内容 */
    private String newComment;
    /** 列表中的位置 */
    private int location;
    /** 评论对象 ID */
    private String objectId;
    /** 评论影响 ID */
    private int replyCommentObjectId;
    /** 回复 ID ，如果不为 0 代表发起回复 */
    private int parentCommentId;
    /** 回复用户 */
    private User toUser;
    /** 附属的文案 */
    private String hintText;
    /** 类型 */
    private int objectType;
    private int origin;
    /**
     * Text to send. After a successful post, SubmitCommentSender.handleResult sets it to null so
     * that the draft save that follows clears the stored draft.
     */
    private String content;

    private int thresholdNumber;

    /**
     * Selects the path in SubmitCommentSender.dispatchSubmit: true sends through the live room's
     * connection, false through CommentRepository over HTTP.
     */
    private boolean mUseLongConnect;
    /**
     * When true, handleResult shows no toast after a post; showFailure does not read this flag.
     */
    private boolean hiddenToast;

    /**
     * A new top-level comment keeps parentCommentId 0 and toUser null, so saveDraft stores its
     * draft with no parent key.
     */
    public static ProSubmitCommentInfo builderOfAddComment(@NonNull String objectId, int objectType) {
        ProSubmitCommentInfo submitCommentInfo = newInstance();
        submitCommentInfo.setObjectId(objectId);
        submitCommentInfo.setObjectType(objectType);
        submitCommentInfo.setType(CommentType.TYPE_ADD_COMMENT);
        return submitCommentInfo;
    }

    /**
     * A reply leaves objectId null and targets replyCommentObjectId, which getReplyObjectId
     * returns as text, for example 57 gives "57".
     */
    public static ProSubmitCommentInfo builderOfReplyComment(int replyCommentObjectId, int objectType, int parentCommentId, User toUser, String hintText) {
        ProSubmitCommentInfo submitCommentInfo = newInstance();
        submitCommentInfo.setReplyCommentObjectId(replyCommentObjectId);
        submitCommentInfo.setObjectType(objectType);
        submitCommentInfo.setParentCommentId(parentCommentId);
        submitCommentInfo.setToUser(toUser);
        submitCommentInfo.setHintText(hintText);
        submitCommentInfo.setType(CommentType.TYPE_REPLY_COMMENT);
        return submitCommentInfo;
    }

    public static ProSubmitCommentInfo newInstance() {
        return new ProSubmitCommentInfo();
    }

    /**
     * Builds a ProComment for the signed-in user, stamped with the local clock. Until
     * setNewCommentId is called, the id reads "0".
     */
    public ProComment getProComment() {
        ProComment comment = new ProComment();
        comment.content = getContent();
        comment.userInfo = UserManager.getInstance().getUser();
        comment.commentId = String.valueOf(getNewCommentId());
        // Only replies copy the parent id, so an add comment leaves it unset even if
        // parentCommentId was given.
        if (getType() == ProSubmitCommentInfo.CommentType.TYPE_REPLY_COMMENT) {
            comment.parentCommentId = getParentCommentId();
        }
        comment.toUserInfo = getToUser();
        comment.setItemType(0);
        comment.publishTime = System.currentTimeMillis();
        return comment;
    }

    public static @interface CommentType {
        int TYPE_ADD_COMMENT = 1;
        int TYPE_REPLY_COMMENT = 2;
    }

    /**
     * Maps objectType to the draft category given to CommentDraftManager: 30 gives 1, and any
     * other value, for example 5, gives 0.
     */
    public int getDraftType() {
        return getObjectType() == 30 ? 1 : 0;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters that return this can be chained after a builder. setLocation,
     * setReplyCommentObjectId, setNewComment, setUseLongConnect, setThresholdNumber and
     * setHiddenToast return void and end a chain.
     */
    public ProSubmitCommentInfo setType(int type) {
        this.type = type;
        return this;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getObjectId() {
        return objectId;
    }

    public ProSubmitCommentInfo setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public int getReplyCommentObjectId() {
        return replyCommentObjectId;
    }

    public void setReplyCommentObjectId(int replyCommentObjectId) {
        this.replyCommentObjectId = replyCommentObjectId;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public ProSubmitCommentInfo setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
        return this;
    }

    public User getToUser() {
        return toUser;
    }

    public ProSubmitCommentInfo setToUser(User toUser) {
        this.toUser = toUser;
        return this;
    }

    public String getHintText() {
        return hintText;
    }

    public ProSubmitCommentInfo setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public int getObjectType() {
        return objectType;
    }

    public ProSubmitCommentInfo setObjectType(int objectType) {
        this.objectType = objectType;
        return this;
    }

    public int getOrigin() {
        return origin;
    }

    public ProSubmitCommentInfo setOrigin(int origin) {
        this.origin = origin;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ProSubmitCommentInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getNewComment() {
        return newComment;
    }

    public void setNewComment(String newComment) {
        this.newComment = newComment;
    }

    public int getNewCommentId() {
        return newCommentId;
    }

    public ProSubmitCommentInfo setNewCommentId(int newCommentId) {
        this.newCommentId = newCommentId;
        return this;
    }

    public boolean isUseLongConnect() {
        return mUseLongConnect;
    }

    public void setUseLongConnect(boolean useLongConnect) {
        mUseLongConnect = useLongConnect;
    }

    public int getThresholdNumber() {
        return thresholdNumber;
    }

    public void setThresholdNumber(int thresholdNumber) {
        this.thresholdNumber = thresholdNumber;
    }

    public boolean isLive() {
        return ObjectType.LIVE_INTERACTIVE == getObjectType();
    }

    /**
     * Returns the id that a post targets and that drafts are keyed by: objectId for an add,
     * replyCommentObjectId as text for a reply, and null for any other type, including the 0 left
     * by newInstance.
     */
    public String getReplyObjectId() {
        switch (type) {
            case CommentType.TYPE_ADD_COMMENT:
                return getObjectId();
            case CommentType.TYPE_REPLY_COMMENT:
                return String.valueOf(getReplyCommentObjectId());
            default:
                return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // thresholdNumber, mUseLongConnect and hiddenToast are not included in the output.
        return "ProSubmitCommentInfo{" +
                "objectType=" + objectType +
                ", replyCommentObjectId=" + replyCommentObjectId +
                ", objectId='" + objectId + '\'' +
                ", parentCommentId=" + parentCommentId +
                ", toUser=" + toUser +
                ", hintText='" + hintText + '\'' +
                ", origin=" + origin +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", newCommentId=" + newCommentId +
                ", newComment='" + newComment + '\'' +
                ", location=" + location +
                '}';
    }

    public boolean isHiddenToast() {
        return hiddenToast;
    }

    public void setHiddenToast(boolean hiddenToast) {
        this.hiddenToast = hiddenToast;
    }
}
