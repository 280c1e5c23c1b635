package com.galnera.module.message;

import android.view.View;

import com.galnera.module.messagebox.bean.Message;

/***
 * 赞同 反对
 */
public class AgreeOrDisAgreeViewBinder extends AbstractMessageInteractiveViewBinder {
    @Override
    protected void handleUI(Message message) {
        mTvUserName.setVisibility(View.VISIBLE);
        mTvUserName.setText(message.top);
        mTvOptions.setVisibility(View.VISIBLE);
        mTvOptions.setText(mStringRes);
        mTvReplyContent.setVisibility(View.GONE);
        mTvCommentContent.setVisibility(View.VISIBLE);
        mTvCommentContent.setText(message.content_quote);
        showTitle(message);
        setTitleStyleWhenCommentVisible();
        setUserNameStyleWhenHasOtherLine();
    }
}
