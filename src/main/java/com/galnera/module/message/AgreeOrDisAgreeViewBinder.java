/*
 * Fills an agree or disagree message row: the sender line takes top, the action line takes the
 * template title, and the quoted comment is shown while the reply is hidden, then book title and
 * top-rounded card styling follow.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

/***
 * 赞同 反对
 */
public class AgreeOrDisAgreeViewBinder extends AbstractMessageInteractiveViewBinder {
    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(message.top);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);
        mTvReplyContent.setVisibility(View.GONE);
        mTvCommentContent.setVisibility(View.VISIBLE);
        mTvCommentContent.setText(message.content_quote);
        showBookTitle(message);
        applyTopRadiusStyle();
        resetUsernameLayout();
    }
}
