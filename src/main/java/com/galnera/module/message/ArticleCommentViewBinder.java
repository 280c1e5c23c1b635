/*
 * Binds an article comment row: top goes in the options slot and content in the reply, with no
 * user name and no quoted comment, and the bottom-card style is used instead of top-radius.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

// 文章评论
public class ArticleCommentViewBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.GONE);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(message.top);
        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(message.content);
        mTvCommentContent.setVisibility(View.GONE);
        showBookTitle(message);
        applyBottomCardStyle();
        resetUsernameLayout();
    }
}
