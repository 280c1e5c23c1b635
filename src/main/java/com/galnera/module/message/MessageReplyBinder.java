/*
 * Binds a reply row: user name from data.top, options from templateTitle, and content as reply
 * text with the quoted comment hidden. It then shows the book title and bottom card style, and
 * hides the divider last, after the username layout reset.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

public class MessageReplyBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message data) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(data.top);

        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);

        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(data.content);

        mTvCommentContent.setVisibility(View.GONE);

        showBookTitle(data);
        applyBottomCardStyle();

        resetUsernameLayout();
        mLineView.setVisibility(View.GONE);
    }
}
