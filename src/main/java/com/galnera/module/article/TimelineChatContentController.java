/*
 * Keeps a single draft in the default SPUtils preferences under one fixed key, so all instances
 * share it and each save replaces the last.
 */
package com.galnera.module.article;

import com.blankj.utilcode.util.SPUtils;

/**
 * 保存时间线留言的草稿
 */
public class TimelineChatContentController {

    private static final String KEY_CHAT_CONTENT = "timeline_chat_content";

    public String get() {
        return SPUtils.getInstance().getString(KEY_CHAT_CONTENT);
    }

    public void save(String content) {
        SPUtils.getInstance().put(KEY_CHAT_CONTENT, content);
    }

    public void clear() {
        SPUtils.getInstance().remove(KEY_CHAT_CONTENT);
    }
}
