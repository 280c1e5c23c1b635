/*
 * Shows one incoming image message row. setData sizes the image view from a mask drawable's aspect
 * ratio, shows the system_icon avatar or a placeholder, and shows or hides the time. It then loads
 * the picture from a local file when one exists, or else from the server URL. The click listener
 * is replaced on each bind, so a tap opens PictureActivity on the same source that was loaded.
 */
package com.galnera.module.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galnera.R;
import com.galnera.component.net.model.Session;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;

import java.io.File;

/**
 * 接收到来自系统的图片信息
 */
public class FromUserImageViewHolder extends AbstractFeedbackViewHolder {
    @Bind(R.id.tb_other_user_icon)
    ImageView mIvAvatar;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.image_message)
    ImageView mIvMsg;

    FromUserImageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sizes mIvMsg from bg_mask1, not from the message image. A 300x200 mask gives r = 1.5 and the
     * landscape branch: if getNarrowWidth() returns 240, the view becomes 240x160. A 200x400 mask
     * gives r = 0.5: if getWideWidth() returns 300, the view becomes 150x300. A zero height falls
     * back to 100x100 instead of dividing by zero.
     */
    private void resizeImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_mask1);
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
     * A local file loads with placeholder id 0, while a server image shows the ColorUtils
     * placeholder until it arrives. Both strings may be empty when the message carries no image.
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
        // With an empty system_icon, mIvAvatar shows the placeholder.
        boolean isEmpry = CommonUtils.isEmptyObject(model.system_icon);
        if (!isEmpry) {
            DisplayOptions options = new DisplayOptions()
                    .setPlaceholderResId(R.drawable.ic_avatar_placeholder_150_150)
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .setCircle()
                    .setErrorResId(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.display(context, mIvAvatar, model.system_icon, options);
        } else {
            mIvAvatar.setImageResource(R.drawable.ic_avatar_placeholder_150_150);
        }

        // Position 0 always shows the time view, passing create_time even when it is null. Later
        // rows hide the view when create_time is null, so a recycled holder never keeps an old
        // time.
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
        final String imageLocal = CommonUtils.isEmptyObject(model.imageLocal) ? "" : model.imageLocal;
        final String imageServer = CommonUtils.isEmptyObject(model.img) ? "" : model.img;
        // A local path counts only if it is non-empty and the file is still on disk; otherwise the
        // server URL from img is loaded.
        final boolean isLocal = !TextUtils.isEmpty(imageLocal)
                && new File(imageLocal).exists();
        loadImage(imageLocal, imageServer, isLocal);

        mIvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picture picture = isLocal ? new Picture(imageLocal) : new Picture(imageServer);
                PictureActivity.start(context, picture, null);
            }
        });
    }
}
