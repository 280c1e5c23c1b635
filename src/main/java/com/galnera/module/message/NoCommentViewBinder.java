/*
 * Binds a row with the sender from top, the template title and content as the reply, but no quoted
 * comment, using book title and bottom-card styling.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

/***
 * 无评论
 */
public class NoCommentViewBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(message.top);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);
        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(message.content);
        mTvCommentContent.setVisibility(View.GONE);
        showBookTitle(message);
        applyBottomCardStyle();
        resetUsernameLayout();
        // Only this binder among these also hides the divider line.
        mLineView.setVisibility(View.GONE);
    }
}
