/*
 * Binds a comment row: options and user name hidden, content shown as the reply text and
 * content_quote as the quoted comment, then the book title and top-rounded style.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewUtils2;

public class MessageCommentBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message data) {
        ViewUtils2.setVisibilityAll(8, mTvOptions, mTvUserName);

        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(data.content);

        mTvCommentContent.setVisibility(View.VISIBLE);
        mTvCommentContent.setText(data.content_quote);

        showBookTitle(data);
        applyTopRadiusStyle();

        resetUsernameLayout();
    }
}
