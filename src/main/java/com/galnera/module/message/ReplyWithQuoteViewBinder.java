/*
 * Shows every text line: the name from message.top, the template title, the message content as the
 * reply, the quote below it, and the book title on a top-rounded background. resetUsernameLayout
 * clears any parent anchoring left on the name by an earlier notice bind.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

public class ReplyWithQuoteViewBinder extends AbstractMessageInteractiveViewBinder {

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
