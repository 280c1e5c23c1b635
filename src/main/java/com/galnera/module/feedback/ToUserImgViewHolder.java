/*
 * Shows one outgoing image message row with its send status. setData sizes the image view from the
 * bg_mask2 aspect ratio and turns sendStatus into a spinning, hidden or failed indicator. It shows
 * the current user's avatar from UserCache and sets the time. It then loads the picture from a
 * local file when one exists, or else from the server URL, and a tap opens PictureActivity on that
 * same source.
 */
package com.galnera.module.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galnera.R;
import com.galnera.component.net.model.Session;
import com.galnera.component.net.model.User;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;

import java.io.File;

/**
 * 发送给服务器的图片信息
 */
public class ToUserImgViewHolder extends AbstractFeedbackViewHolder {

    @Bind(R.id.tb_my_user_icon)
    ImageView mIvAvatar;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.image_message)
    ImageView mIvMsg;
    @Bind(R.id.mysend_fail_img)
    ImageView sendFailImg;

    ToUserImgViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Same sizing as the incoming image row, but from bg_mask2. For example, a 400x200 mask gives
     * r = 2.0, and if getNarrowWidth() returns 240 the view becomes 240x120. A zero height falls
     * back to 100x100 instead of dividing by zero.
     */
    private void resizeImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.bg_mask2);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int realWidth;
        int realHeight;
        if (height != 0) {
            double r = width * 1.0 / height;
            if (width >= height) {
                realWidth = getNarrowWidth();
                realHeight = (int) (realWidth / r);
            } else {
                realHeight = getWideWidth();
                realWidth = (int) (realHeight * r);
            }
        } else {
            realWidth = 100;
            realHeight = 100;
        }

        ViewGroup.LayoutParams lp = mIvMsg.getLayoutParams();
        lp.width = realWidth;
        lp.height = realHeight;
        mIvMsg.setLayoutParams(lp);
    }

    /**
     * Local files load with placeholder id 0; server images show the ColorUtils placeholder until
     * they load.
     */
    private void loadImage(final String imageLocal, String imageServer, boolean isLocal) {
        GlideHelper.withContext(context)
                .asBitmap()
                .placeholder(isLocal ? 0 : ColorUtils.getPlaceholderRes())
                .load(isLocal ? imageLocal : imageServer)
                .into(new BitmapImageViewTarget(mIvMsg));
    }

    @Override
    public void setData(Session model) {
        resizeImage();
        // sendStatus 0 spins a loading icon, 1 hides the indicator and 2 shows the failed icon.
        // Cases 1 and 2 first clear any spin a recycled holder kept from a sending row. Other
        // values leave sendFailImg as the last bind set it.
        switch (model.sendStatus) {
            case 0:
                Animation animation = AnimationUtils.loadAnimation(context,
                        R.anim.update_loading_progressbar_anim);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                // -1 is Animation.INFINITE, so the spin repeats until a later bind with status 1
                // or 2 clears it.
                animation.setRepeatCount(-1); // 无线循环
                sendFailImg.setImageResource(R.mipmap.xsearch_loading);
                sendFailImg.startAnimation(animation);
                animation.startNow();
                sendFailImg.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 发送成功，状态变化
                sendFailImg.clearAnimation();
                sendFailImg.setVisibility(View.GONE);
                break;
            case 2:
                // 发送失败，图片变化
                sendFailImg.clearAnimation();
                sendFailImg.setImageResource(R.mipmap.msg_state_fail_resend_pressed);
                sendFailImg.setVisibility(View.VISIBLE);
                break;
        }
        // The avatar is UserCache.currentUser's, not the Session's. With no user or an empty
        // avatar, mIvAvatar is not updated on this bind.
        User user = UserCache.currentUser;
        if (null != user && !CommonUtils.isEmptyObject(user.avatar)) {
            DisplayOptions options = new DisplayOptions()
                    .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150)
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .setCircle()
                    .setErrorResId(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.display(context, mIvAvatar, UserCache.currentUser.avatar, options);
        }
        // Same time rule as the other rows: position 0 always shows the time view, and later rows
        // hide it when create_time is null.
        if (position != 0) {
            String timeString = model.create_time;
            if (timeString != null) {
                mTimeTv.setVisibility(View.VISIBLE);
                mTimeTv.setText(timeString);
            } else {
                mTimeTv.setVisibility(View.GONE);
            }
        } else {
            String timeString = model.create_time;
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(timeString);
        }
        final String imageLocal = CommonUtils.isEmptyObject(model.imageLocal) ? "" : model.imageLocal;
        final String imageServer = CommonUtils.isEmptyObject(model.img) ? "" : model.img;
        // A non-empty imageLocal whose file still exists is preferred over img. Both strings are
        // turned into "" when CommonUtils reports them empty.
        final boolean isLocal = !TextUtils.isEmpty(imageLocal)
                && new File(imageLocal).exists();
        loadImage(imageLocal, imageServer, isLocal);

        // The listener is replaced on each bind and captures the final locals, so a tap opens the
        // source loaded for this Session rather than one from a recycled row.
        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picture picture = isLocal ? new Picture(imageLocal) : new Picture(imageServer);
                PictureActivity.start(context, picture, null);
            }
        });
    }
}
