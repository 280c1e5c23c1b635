/*
 * Binds a message row that shows only the sender line from top and the template title; reply,
 * quoted comment and 24-hours text are all hidden, and the username layout is placed below rather
 * than reset.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewHelper;

public class AllGoneViewBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(message.top);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);
        ViewHelper.setVisibility(View.GONE, mTvReplyContent, mTvCommentContent, mTv24HoursContent);
        setUsernameLayoutBelow();
    }
}
