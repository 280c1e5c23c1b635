/*
 * Model for one saved comment draft, identified by a string key built from its sender, target,
 * reply id and type. The five-argument constructor derives the key through DraftKeyGenerator,
 * while the six-argument one takes the key as given.
 */
package com.galnera.db.commentdraft;

/**
 * 评论草稿
 * <p>
 * targetId,replyId,type,content表达存储含义
 */
public class CommentDraft {
    /**
     * 发送人
     */
    private String userId;
    /**
     * 目标id
     */
    private String targetId;
    /**
     * 回复ID
     */
    private String replyId;
    /**
     * 评论类型
     */
    private int type;
    /**
     * 内容
     */
    private String content;

    /**
     * Derived from userId, targetId, replyId and type by DraftKeyGenerator. The setters below
     * never rebuild it, so changing those fields leaves the key as it was.
     */
    private String key;

    public CommentDraft(String userId, String targetId, String replyId,
            int type, String content) {
        this.userId = userId;
        this.targetId = targetId;
        this.replyId = replyId;
        this.type = type;
        this.content = content;
        // The key is computed once, from the values passed here. A later setTargetId or setType
        // therefore does not change which stored row this draft maps to.
        this.key = DraftKeyGenerator.getInstance().buildKey(userId, targetId, replyId, type);
    }

    public String getReplyId() {
        return replyId;
    }


    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CommentDraft() {
    }

    /**
     * The key is stored exactly as passed and is not checked against the other fields.
     */
    public CommentDraft(String key, String userId, String targetId, String replyId,
            int type, String content) {
        this.key = key;
        this.userId = userId;
        this.targetId = targetId;
        this.replyId = replyId;
        this.type = type;
        this.content = content;
    }
}
