/*
 * Shows one incoming text message row: the system_icon avatar as a circular, center-cropped image
 * with a placeholder on empty or error, the time, and the message text. Unlike the other holders
 * in this document, it takes its Context for the avatar load from itemView.
 */
package com.galnera.module.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.net.model.Session;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;

/**
 * 接收来自系统的文字信息
 */
public class FromUserMsgViewHolder extends AbstractFeedbackViewHolder {

    @Bind(R.id.tb_other_user_icon)
    ImageView mIvAvatar;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.content)
    TextView mTvContent;


    FromUserMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Session model) {
        // 展示头像
        boolean isRequestServer = ObjectUtils.isNotEmpty(model.system_icon);
        // The avatar is requested only when ObjectUtils.isNotEmpty accepts system_icon. Otherwise mIvAvatar shows
        // the placeholder.
        if (isRequestServer) {
            DisplayOptions options = new DisplayOptions()
                    .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150)
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .setCircle()
                    .setErrorResId(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.display(itemView.getContext(), mIvAvatar, model.system_icon, options);
        } else {
            mIvAvatar.setImageResource(R.drawable.ic_avatar_placeholder_150_150);
        }
        // 发送时间用于展示
        if (position != 0) {
            String timeString = model.create_time;
            if (timeString != null) {
                mTimeTv.setVisibility(View.VISIBLE);
                mTimeTv.setText(timeString);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }
        } else {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(model.create_time);
        }
        // Set on every bind, so a recycled holder always shows this Session's text.
        mTvContent.setText(model.content);
    }
}
