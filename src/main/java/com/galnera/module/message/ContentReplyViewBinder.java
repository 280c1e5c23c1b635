/*
 * Renders a row without a user name: the message content on the option line, the quote as the
 * tappable reply text, and the book title styled as the bottom card. The comment line is hidden.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

public class ContentReplyViewBinder extends AbstractMessageInteractiveViewBinder {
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
