/*
 * Binds a row without a title line: options and user name are hidden, content fills the reply slot
 * and content_quote the comment slot, then book title and top-radius styling follow.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewHelper;

public class NoTitleViewBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message message) {
        ViewHelper.setVisibility(View.GONE, mTvOptions, mTvUserName);
        mTvReplyContent.setVisibility(View.VISIBLE);
        mTvReplyContent.setText(message.content);
        mTvCommentContent.setVisibility(View.VISIBLE);
        mTvCommentContent.setText(message.content_quote);
        showBookTitle(message);
        applyTopRadiusStyle();
        resetUsernameLayout();
    }
}
