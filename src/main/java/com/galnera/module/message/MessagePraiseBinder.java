/*
 * Binds a praise row: user name from data.top, the options line showing templateTitle, the divider
 * and both content views hidden, then the book title and bottom card style.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewUtils2;

public class MessagePraiseBinder extends AbstractMessageInteractiveViewBinder {

    @Override
    protected void bindContent(Message data) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(data.top);

        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(templateTitle);

        ViewUtils2.setVisibilityAll(8, mLineView, mTvReplyContent, mTvCommentContent);

        showBookTitle(data);
        applyBottomCardStyle();

        resetUsernameLayout();
    }
}
