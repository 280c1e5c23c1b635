/*
 * Builds draft keys by joining user, target, reply id and type with underscores, turning null
 * parts into empty strings.
 */
package com.galnera.db.commentdraft;

/**
 * 生成唯一key
 * 1.不同的人(username)
 * 2.不同的文章（articleId）
 * 3.不同的消息（postId）（针对评论消息）
 * 4.不同的某个评论里面回复(commentId)
 * 5.不同评论的类型(type)
 */
public class DraftKeyGenerator {
    /**
     * The holder class is loaded, and the instance created, on the first getInstance() call.
     */
    private static class SingletonHolder {
        private static DraftKeyGenerator INSTANCE = new DraftKeyGenerator();
    }

    public static DraftKeyGenerator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String nullToEmpty(String sting) {
        return sting == null ? "" : sting;
    }
    public String buildKey(String username, String articleId, String commentId, int type) {
        // Example: ("u1", "a9", null, 3) gives "u1_a9__3". The type part always has a value,
        // because String.valueOf never returns null.
        return nullToEmpty(username) + "_" + nullToEmpty(articleId) + "_" + nullToEmpty(commentId) + "_" + nullToEmpty(String.valueOf(type));
    }
}
