/*
 * Binds a message row with every text block shown: the sender from top, the template title as the
 * action, content as the reply and content_quote as the quoted comment, then book title and
 * top-rounded styling are applied.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

/***
 * 回复 评论 所有 都可见
 */
public class AllVisibleViewBinder extends AbstractMessageInteractiveViewBinder {
    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(message.top);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);
        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(message.content);
        mTvCommentContent.setVisibility(View.VISIBLE);
        mTvCommentContent.setText(message.content_quote);
        showBookTitle(message);
        applyTopRadiusStyle();
        resetUsernameLayout();
    }
}
