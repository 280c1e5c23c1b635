/*
 * Binds a mention row: the user name slot is hidden, content goes in the options slot and
 * content_quote in the reply slot, and the comment block stays hidden under bottom-card styling.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

/***
 * at
 */
public class AtViewBinder extends AbstractMessageInteractiveViewBinder {
    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.GONE);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(message.content);
        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(message.content_quote);
        mTvCommentContent.setVisibility(View.GONE);
        showBookTitle(message);
        applyBottomCardStyle();
        resetUsernameLayout();
    }
}
