/*
 * Renders a notice with just the name from message.top and the template title. The content lines
 * are hidden, and the name is anchored 16dp above the parent's bottom because nothing follows it.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewUtils2;

public class SimpleNoticeViewBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message message) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(message.top);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);
        ViewUtils2.setVisibilityAll(View.GONE, mTvReplyContent, mTvCommentContent, mTv24HoursContent);

        setUsernameLayoutBelow();
    }
}
