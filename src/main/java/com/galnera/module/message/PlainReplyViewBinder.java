/*
 * Renders the minimal row: only the message content on the reply line, with the option, name,
 * comment and book lines hidden.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewUtils2;

public class PlainReplyViewBinder extends AbstractMessageInteractiveViewBinder {
    @Override
    protected void bindContent(Message message) {
        ViewUtils2.setVisibilityAll(View.VISIBLE,  mTvReplyContent);
        mTvReplyContent.setText(message.content);
        ViewUtils2.setVisibilityAll(View.GONE, mTvOptions, mTvUserName, mTvCommentContent, mTv24HoursContent);
    }
}
