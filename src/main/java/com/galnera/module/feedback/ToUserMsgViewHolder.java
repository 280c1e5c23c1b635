/*
 * Shows one outgoing text message row: a send-status indicator driven by sendStatus, the time,
 * UserCache.currentUser's avatar and the message text. It follows the same status and time rules
 * as the outgoing image row but needs no image sizing or loading.
 */
package com.galnera.module.feedback;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.component.net.model.Session;
import com.galnera.component.net.model.User;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;

//发送给服务器的文字消息
public class ToUserMsgViewHolder extends AbstractFeedbackViewHolder {

    @Bind(R.id.tb_my_user_icon)
    ImageView mIvAvatar;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.mycontent)
    TextView content;
    @Bind(R.id.mysend_fail_img)
    ImageView sendFailImg;

    ToUserMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Session model) {
        // 0 starts an endlessly repeating linear spin on a loading icon, 1 clears it and hides the
        // view, and 2 clears it and shows the failed icon. clearAnimation in cases 1 and 2 matters
        // because holders are recycled and may still carry a spin from a sending row.
        switch (model.sendStatus) {
            case 0:
                Animation animation = AnimationUtils.loadAnimation(context,
                        R.anim.update_loading_progressbar_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                animation.setRepeatCount(-1); // 无线循环
                sendFailImg.setImageResource(R.mipmap.xsearch_loading);
                sendFailImg.startAnimation(animation);
                animation.startNow();
                sendFailImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                sendFailImg.clearAnimation();
                sendFailImg.setVisibility(View.GONE);
                break;
            case 2:
                sendFailImg.clearAnimation();
                sendFailImg.setImageResource(R.mipmap.msg_state_fail_resend_pressed);
                sendFailImg.setVisibility(View.VISIBLE);
                break;
        }
        // Position 0 always shows the time view; later rows hide it when create_time is null.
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

        User user = UserCache.currentUser;
        // The avatar comes from the cached current user, never from the Session. Without a user,
        // or with an empty avatar, the view is not updated on this bind.
        if (null != user && !CommonUtils.isEmptyObject(user.avatar)) {
            DisplayOptions options = new DisplayOptions()
                    .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150)
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .setCircle()
                    .setErrorResId(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.display(context, mIvAvatar, UserCache.currentUser.avatar, options);
        }

        content.setText(model.content);
    }
}
