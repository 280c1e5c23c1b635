/*
 * Renders a reply without a user name: message.top on the option line, the content as the tappable
 * reply text, and the book title as the bottom card. The quoted comment line is hidden.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

public class ReplyOnlyViewBinder extends AbstractMessageInteractiveViewBinder {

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
