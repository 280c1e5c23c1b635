/*
 * Binds a wall mention row that shows only content in the reply slot; options, user name, quoted
 * comment and 24-hours views are hidden, and the book title and card-style calls are skipped.
 */
package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;
import com.galnera.utils.ViewHelper;

/***
 * 墙裂@我的
 */
public class AtWallViewBinder extends AbstractMessageInteractiveViewBinder {
    @Override
    protected void bindContent(Message message) {
        ViewHelper.setVisibility(View.VISIBLE, mTvReplyContent);
        mTvReplyContent.setText(message.content);
        ViewHelper.setVisibility(View.GONE, mTvOptions, mTvUserName, mTvCommentContent, mTv24HoursContent);
    }
}
