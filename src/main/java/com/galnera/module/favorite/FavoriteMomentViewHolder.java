/*
 * Row holder for favorited moments. bind picks a thumbnail from the video cover or else the first
 * image, and hides the thumbnail area when there is neither. When content is empty, the title
 * shows a fixed text for video-only or image-only moments. It also fills the author's avatar, name
 * and intro, a count badge for moments with several images, the date and the source label, and
 * shows the video icon when a video exists.
 */
package com.galnera.module.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;

/**
 * 我的收藏页面 - 动态
 */

public class FavoriteMomentViewHolder extends BaseFavoriteViewHolder {

    private Options mOptions = new Options()
            .error(ViewUtils.getPlaceholderRes())
            .placeholder(ViewUtils.getPlaceholderRes());

    ImageView mEndIv;
    ImageView mVideoIv;
    View mHolderView;
    ImageView mAvatarIv;
    TextView mNicknameTv;
    TextView mIntroductionTv;
    TextView mCountTv;
    TextView mTimeTv;
    TextView mLabelTv;
    TextView mTitleTv;

    FavoriteMomentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Favorite item) {
        super.bind(item);
        // The thumbnail is requested square at 110 dp, and this size is computed on every bind.
        int size = ConvertUtils.dp2px(110F);
        // Video takes precedence, so a moment with both a video and images shows the video cover.
        if (item.video != null) {
            ViewHelper.setVisibility(View.VISIBLE, mEndIv, mHolderView);
            String cdn = CDNImageArguments.getUrlBySpec(item.video.cover_path, size, size);
            ImageLoader.displayImage(mContext, mEndIv, cdn, mOptions);
        } else if (ObjectUtils.isNotEmpty(item.img_urls)) {
            ViewHelper.setVisibility(View.VISIBLE, mEndIv, mHolderView);
            // Only the first image is used, through its none_water_origin_pic URL.
            String cdn = CDNImageArguments.getUrlBySpec(item.img_urls.get(0).none_water_origin_pic, size, size);
            ImageLoader.displayImage(mContext, mEndIv, cdn, mOptions);
        } else {
            // With neither video nor images, the thumbnail and its holder view are hidden
            // together.
            ViewHelper.setVisibility(View.GONE, mEndIv, mHolderView);
        }
        if (TextUtils.isEmpty(item.content)) {
            if (item.video != null) {
                mTitleTv.setText(R.string.moment_only_video);
            } else if (ObjectUtils.isNotEmpty(item.img_urls)) {
                mTitleTv.setText(R.string.moment_only_image);
            } else {
                // The title is cleared because the view is recycled and may still hold the
                // previous row's text.
                mTitleTv.setText("");
            }
        } else {
            mTitleTv.setText(item.content);
        }
        if (item.favorite_time > 0) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(Utils.getDateString(item.favorite_time));
        } else {
            mTimeTv.setVisibility(View.GONE);
        }

        mLabelTv.setText(item.object_name);
        mLabelTv.setVisibility(TextUtils.isEmpty(item.object_name) ? View.GONE : View.VISIBLE);

        // Without user info, the avatar falls back to the placeholder.
        if (item.user_info != null) {
            Options options = new Options()
                    .scaleType(0)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                    .error(R.drawable.ic_avatar_placeholder_150_150);
            ImageLoader.displayCircleImage(mContext, mAvatarIv,
                    CDNImageArguments.getSmallAvatarUrl(mItem.user_info.getAvatarNoCND()), options);
            mNicknameTv.setText(item.user_info.username);
            mIntroductionTv.setText(item.user_info.yijuhua);
        } else {
            mAvatarIv.setImageResource(R.drawable.ic_avatar_placeholder_150_150);
        }

        // The count shows only for two or more images; for example, 3 images formats image_count
        // with 3. A single image shows no count.
        if (ObjectUtils.isNotEmpty(item.img_urls)
                && item.img_urls.size() > 1) {
            mCountTv.setText(mContext.getString(R.string.image_count, item.img_urls.size()));
            ViewHelper.setVisibility(View.VISIBLE, mCountTv);
        } else {
            mCountTv.setVisibility(View.GONE);
            ViewHelper.setVisibility(View.GONE, mCountTv);
        }
        mVideoIv.setVisibility(item.video != null ? View.VISIBLE : View.GONE);
    }
}
