/*
 * Builds a shareable card for one Moment passed in the fragment arguments. The card holds a random
 * header background, the author's name and company or intro line, the text, the publish time, a QR
 * code and the avatar. Its media area shows a 16:9 video cover, one image, or a vertical stack of
 * images capped at several screen heights. onViewCreated computes the screen-based sizes before
 * setupViews fills the views. Each image request raises mNeedLoadCount, and each Glide success or
 * failure raises mLoadedCount through onResourceReady. shareCardInfo.onReady fires when the counts
 * match after setupViews sets mAllRequested.
 */
package com.galnera.component.sharecard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.lib.base.imageloader.GlideHelper;
import app.player.ImageLoadListener;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Share card for one Moment. It counts every image request it starts and tells shareCardInfo
 * once all of them have delivered a resource or failed.
 */
public class ShareMomentFragmentV2 extends BaseShareCardFragment {

    /**
     * mMaxHeight is the screen height times this value. It bounds a single image's scaled height
     * and the summed height of stacked images.
     */
    private static final int SCREEN_HEIGHT = 5; // 最大高度为屏幕高度的倍数
    /**
     * These dp are taken off the screen width to give mTargetSize, the display width of every
     * media view.
     */
    private static final int SPACING = 60;
    /**
     * This is the number of share_card_bg drawables, so the header index always stays within 0 to
     * 4.
     */
    private static final int IMAGE_COUNT = 5; //背景图的数量
    private static final String TAG = "ShareMomentFragmentV2";
    /**
     * This caps the heights computed in calculateViewHeight and the thumbnail sizes sent to the
     * CDN.
     */
    private static final int CDN_MAX_SIZE = 9999;
    /**
     * onCreate sets this from the arguments, and each setup method reads it.
     */
    private Moment mMoment;
    /**
     * Screen width minus SPACING in px. For example, 1080 px at density 3 gives 1080 - 180 = 900.
     */
    private int mTargetSize;

    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.text_company_position)
    TextView mTvCompanyPosition;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.text_time)
    TextView mTvTime;
    @Bind(R.id.iv_video)
    ImageView mIvVideo;
    @Bind(R.id.iv_single)
    ImageView mIvSingle;
    @Bind(R.id.corner_bg)
    View mCornerBgView;
    @Bind(R.id.iv_animated)
    View mAnimatedIv;
    @Bind(R.id.single_parent)
    View mSingleParentView;
    @Bind(R.id.ll_image_container)
    LinearLayoutCompat mImageContainer;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.uml_layout)
    UserMarkFrameLayout mUmlLayout;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.iv_avatar_mark)
    ImageView mAvatarMarkIv;
    @Bind(R.id.follow_root_view)
    ViewGroup mFollowRootView;
    @Bind(R.id.iv_operate_more)
    ImageView mOperateMoreIv;

    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * For example, a screen height of 2340 gives 2340 * 5 = 11700 px.
     */
    private int mMaxHeight;
    private int mRandomIndex;
    /**
     * Each load callback raises this once, success or failure alike.
     */
    private int mLoadedCount;
    /**
     * Raised once per image request, before the request is started.
     */
    private int mNeedLoadCount;
    /**
     * Stays false until setupViews has started every request, so a count that is only partly built
     * cannot match early.
     */
    private boolean mAllRequested;

    /**
     * The moment is stored under the key onCreate reads. onCreate casts it to Moment, so any other
     * Serializable type fails there.
     */
    public static ShareMomentFragmentV2 newInstance(Serializable moment) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", moment);
        ShareMomentFragmentV2 fragment = new ShareMomentFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These sizes must be set before setupViews, because every sizing and layout method reads
        // them.
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        mMaxHeight = mScreenHeight * SCREEN_HEIGHT;
        mTargetSize = mScreenWidth - ConvertUtils.dp2px(SPACING);
        setupViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Returns early when the base class has not created the bar helper.
        if (mImmersionBar == null) {
            return;
        }
        // The header image serves as the title bar view. The bars are transparent, the screen is
        // not fullscreen, and the navigation bar takes the app's color.
        mImmersionBar.titleBar(mIvHead)
                .fitsSystemWindows(false)
                .transparentBar()
                .fullScreen(false)
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mMoment stays null. setUserInfo and showAvatar then return early, but
        // setMomentContent and showImageByCount read it directly, so a Moment argument is
        // required.
        if (getArguments() != null) {
            mMoment = (Moment) getArguments().getSerializable("com.galnera.arg_data");
        }
    }

    private void setupViews() {
        // The follow and more-options controls are hidden on the card.
        mFollowRootView.setVisibility(View.GONE);
        mOperateMoreIv.setVisibility(View.GONE);
        showHeadImage();
        setUserInfo();
        setMomentContent();
        setQrCode();
        // Only showImageByCount and showAvatar start counted loads. The header background and the
        // QR code are set synchronously.
        showImageByCount();
        showAvatar();
        // This is set only after every show method above has counted its requests.
        mAllRequested = true;
        // This covers two cases: no load was requested (0 == 0), or every callback already ran
        // during the calls above. Otherwise the last callback triggers the notice.
        notifyIfReady();
    }

    /**
     * The QR bitmap is 66 dp square. If generation throws, the stack trace is printed and the view
     * keeps its layout content.
     */
    private void setQrCode() {
        try {
            final Bitmap singleMoment = QrCodeGenerator
                    .createQrBitmap("http://qr.example/moment", ConvertUtils.dp2px(66));
            mIvQrCode.setImageBitmap(singleMoment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHeadImage() {
        final ViewGroup.LayoutParams layoutParams = mIvHead.getLayoutParams();
        if (layoutParams != null) {
            // Sizes the header to full width by half that height, e.g. 1080 x 540. It edits the
            // params object in place and only when a side differs.
            if (layoutParams.width != mScreenWidth || layoutParams.height != mScreenWidth / 2) {
                layoutParams.width = mScreenWidth;
                layoutParams.height = mScreenWidth / 2;
                mIvHead.invalidate();
            }
        }
        // nextInt(IMAGE_COUNT) yields an index from 0 to 4.
        mRandomIndex = new Random().nextInt(IMAGE_COUNT);
        showRandomBg();
    }

    private void showRandomBg() {
        // Skips when the fragment has no context or the header view is missing.
        if (getContext() == null || ObjectUtils.isEmpty(mIvHead)) {
            return;
        }
        // Resolves the drawable from a built name, e.g. index 3 gives share_card_bg3.
        final int id = getResources()
                .getIdentifier("share_card_bg" + mRandomIndex, "drawable",
                        getContext().getPackageName());
        mIvHead.setImageResource(id);
    }

    /**
     * 根据 Moment 图片数量选择展示类型
     */
    private void showImageByCount() {
        // A video takes precedence over images, and only its cover is loaded.
        if (mMoment.hasVideo()) {
            // Moment 视频类型
            mIvVideo.setVisibility(View.VISIBLE);
            mImageContainer.setVisibility(View.GONE);
            showVideoImage(mMoment.video.cover_path);
            return;
        }
        ArrayList<MomentImageEntity> images = mMoment.img_urls;
        // With no images, both the stack and the single-image parent are hidden and no load is
        // counted.
        if (ObjectUtils.isEmpty(images)) {
            ViewHelper.setVisibility(View.GONE, mImageContainer, mSingleParentView);
        } else if (images.size() == 1) {
            //如果只有一张图直接显示
            showSingleImageLayout(images.get(0));
        } else {
            //如果有多张图先看第一张,如果是长图直接显示
            MomentImageEntity momentImage = images.get(0);
            // Only the first image decides the layout. If its scaled height alone exceeds
            // mMaxHeight, only that image is shown, in the single layout.
            final int[] sizes = calculateViewHeight(momentImage.origin_width,
                    momentImage.origin_height);
            int viewHeight = sizes[1];
            if (viewHeight <= mMaxHeight) {
                mSingleParentView.setVisibility(View.GONE);
                mImageContainer.setVisibility(View.VISIBLE);
                // The divider drawable separates the stacked frames inside the container.
                mImageContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(),
                        ViewUtils.getResource(getContext(), R.drawable.share_card_image_divider)));
                showMultipleImage(images);
            } else {
                showSingleImageLayout(images.get(0));
            }
        }
    }

    /**
     * 显示单张图片样式的布局
     */
    private void showSingleImageLayout(MomentImageEntity momentImage) {
        // The stack is always hidden here. The GIF marker shows only when the entry is a GIF.
        mImageContainer.setVisibility(View.GONE);
        // A null entry shows no image and adds nothing to the count.
        if (momentImage != null) {
            mAnimatedIv.setVisibility(momentImage.is_gif ? View.VISIBLE : View.GONE);
            showSingleImage(
                    momentImage.is_gif,
                    momentImage.origin_pic,
                    momentImage.origin_width,
                    momentImage.origin_height);
        }
    }

    /**
     * 视频类型的时候显示图片
     */
    private void showVideoImage(String path) {
        //需要加载一个图片
        mNeedLoadCount++;
        int targetSize = mTargetSize;
        // The height is 16:9 from the target width, e.g. 900 / 16 * 9 = 506.25, truncated to 506.
        int viewHeight = (int) (targetSize / 16f * 9f);

        ViewGroup.LayoutParams layoutParams = mIvSingle.getLayoutParams();
        layoutParams.width = targetSize;
        layoutParams.height = viewHeight;
        mIvSingle.setLayoutParams(layoutParams);
        // The same params object goes to the image and the corner overlay, so the overlay always
        // matches the image's size.
        mCornerBgView.setLayoutParams(layoutParams);
        // The overlay background is chosen by Global.DARK_MODE.
        mCornerBgView.setBackgroundResource(
                Global.DARK_MODE ? R.drawable.bg_corner_8dp_white : R.drawable.bg_corner_8dp_white_night2);
        // The cover URL is built for targetSize x viewHeight, and centerCrop fills the view with
        // it.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop();
        GlideHelper.withSupportFragment(this)
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .load(CDNImageArguments.getUrlBySpecCenter(path, targetSize, viewHeight))
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .into(new ImageViewTarget<Bitmap>(mIvSingle) {
                    // A failed load shows the error placeholder and counts as loaded too.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ShareMomentFragmentV2.this.onResourceReady();
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // Only a delivered bitmap counts here; Glide also passes null when a
                        // load starts, fails or is cleared.
                        if (resource != null) {
                            mIvSingle.setImageBitmap(resource);
                            ShareMomentFragmentV2.this.onResourceReady();
                        }
                    }
                });
    }

    /**
     * 展示单张图片
     */
    private void showSingleImage(boolean isGif, String path, int originWidth, int originHeight) {
        //需要加载一个图片
        mNeedLoadCount++;
        int targetSize = mTargetSize;
        final int[] sizes = calculateViewHeight(originWidth, originHeight);
        int viewHeight = sizes[1];
        ViewGroup.LayoutParams layoutParams = mIvSingle.getLayoutParams();
        layoutParams.width = targetSize;
        layoutParams.height = viewHeight;
        mIvSingle.setLayoutParams(layoutParams);
        mCornerBgView.setLayoutParams(layoutParams);
        mCornerBgView.setBackgroundResource(
                Global.DARK_MODE ? R.drawable.bg_corner_8dp_white : R.drawable.bg_corner_8dp_white_night2);
        int viewWidth = sizes[0];
        // GIFs load their original path unchanged. Other images get a thumbnail URL sized from the
        // calculateViewHeight results.
        final String url = isGif ? path : getImageUrlByWidthHeight(path, originWidth, viewWidth, targetSize,
                viewHeight, originHeight > viewWidth);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        GlideHelper.withSupportFragment(this)
                .applyDefaultRequestOptions(options)
                .load(url)
                .dontAnimate()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .into(new ImageViewTarget<Drawable>(mIvSingle) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ShareMomentFragmentV2.this.onResourceReady();
                    }

                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // Counts the load only when a drawable arrives and the view is present.
                        // Glide also passes null when a load starts, fails or is cleared.
                        if (resource != null && !ObjectUtils.isEmpty(mIvSingle)) {
                            mIvSingle.setImageDrawable(resource);
                            ShareMomentFragmentV2.this.onResourceReady();
                        }
                    }
                });
    }

    /**
     * 显示多张图
     */
    private void showMultipleImage(ArrayList<MomentImageEntity> images) {
        // Without a context, no frame is added and nothing is counted.
        if (getContext() == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < images.size(); i++) {
            MomentImageEntity momentImage = images.get(i);
            int targetSize = mTargetSize;
            final int[] sizes = calculateViewHeight(momentImage.origin_width, momentImage.origin_height);
            int viewHeight = sizes[1];
            // Heights add up until the total passes mMaxHeight. For example, three 4000 px images
            // against 11700 give 4000, 8000, then 12000, which breaks: two images are shown and
            // two loads counted.
            totalHeight += viewHeight;
            if (totalHeight > mMaxHeight) {
                break;
            }
            // Only images that are actually added are counted, so each counted request has a view
            // and callbacks that report back.
            mNeedLoadCount++;
            int viewWidth = sizes[0];
            final String url = momentImage.is_gif ? momentImage.origin_pic
                    : getImageUrlByWidthHeight(momentImage.origin_pic, momentImage.origin_width, viewWidth,
                            targetSize, viewHeight, momentImage.origin_height > viewWidth);
            // Each image gets its own frame. The frame holds the image, an optional GIF label and
            // a rounded border, all at the same size.
            FrameLayout frameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(targetSize, viewHeight);
            final ImageView imageView = new ImageView(getContext());
            final RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            GlideHelper.withSupportFragment(this)
                    .applyDefaultRequestOptions(options)
                    .asBitmap()
                    .load(url)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ShareMomentFragmentV2.this.onResourceReady();
                        }

                        @Override
                        protected void setResource(@Nullable Bitmap resource) {
                            if (resource != null && !ObjectUtils.isEmpty(imageView)) {
                                imageView.setImageBitmap(resource);
                                ShareMomentFragmentV2.this.onResourceReady();
                            }
                        }
                    });
            frameLayout.addView(imageView, layoutParams);
            if (momentImage.is_gif) {
                // The label's size is replaced with wrap-content. It sits at the bottom end with 4
                // dp margins.
                ImageView animatedIv = new ImageView(getContext());
                animatedIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.gif_label));
                FrameLayout.LayoutParams animatedLayoutParams = new FrameLayout.LayoutParams(targetSize, viewHeight);
                animatedLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                animatedLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                animatedLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                animatedLayoutParams.bottomMargin = animatedLayoutParams.rightMargin = ConvertUtils.dp2px(4);
                frameLayout.addView(animatedIv, animatedLayoutParams);
            }
            View border = new View(getContext());
            border.setBackgroundResource(
                    Global.DARK_MODE ? R.drawable.bg_corner_8dp_white : R.drawable.bg_corner_8dp_white_night2);
            // The border is added last, so FrameLayout draws it above the image and the label.
            frameLayout.addView(border, layoutParams);
            mImageContainer.addView(frameLayout);
        }
    }

    private String getImageUrlByWidthHeight(String url, int width, int viewWidth, int targetSize,
            int viewHeight, boolean isLong) {
        // Width is capped at targetSize. When the original is narrower, the height comes from
        // viewWidth, the first calculateViewHeight element, instead of the scaled height. Target
        // 900 with sizes {400, 600} from a 600 x 400 image gives a 600 x 400 thumbnail. A 1800 x
        // 3600 image with sizes {3600, 1800} gives 900 x 1800.
        final int w = Math.min(width, targetSize);
        boolean needAdapter = width < targetSize;
        final int h = needAdapter ? viewWidth : viewHeight;
        final int momentImageWidth = w > CDN_MAX_SIZE ? CDN_MAX_SIZE : w;
        final int momentImageHeight = h > CDN_MAX_SIZE ? CDN_MAX_SIZE : h;
        // Callers pass isLong as originHeight > sizes[0]. That holds only when calculateViewHeight
        // clamped the height to mMaxHeight or CDN_MAX_SIZE.
        if (isLong) {
            return CDNImageArguments.getCropThenThumbnailUrl(url,
                    momentImageWidth, momentImageHeight, viewWidth);
        } else {
            return CDNImageArguments.getThumbnailUrl(url,
                    momentImageWidth, momentImageHeight);
        }
    }

    /**
     * Returns {height bound, display height}. When both sides exceed the target, the bound is
     * min(height, mMaxHeight, 9999), and the display height is the target scaled by bound over
     * width. Target 900 with 1800 x 3600 gives {3600, 1800}; with 1800 x 20000 it gives {9999,
     * 4999}. Otherwise the raw height is returned, scaled to the target width, so 600 x 400 gives
     * {400, 600}. A zero width there yields Integer.MAX_VALUE for a positive height, or 0 if the
     * height is also 0.
     */
    private int[] calculateViewHeight(int width, int height) {
        final int size = mTargetSize;
        int[] array = new int[2];
        if (width > size && height > size) {
            final int viewHeight = Math.min(Math.min(height, mMaxHeight), CDN_MAX_SIZE);
            array[0] = viewHeight;
            array[1] = (int) (size * 1f * viewHeight / width);
        } else {
            int tempHeight = (int) (size * 1f * height / width);
            array[0] = height;
            array[1] = tempHeight;
        }
        return array;
    }

    private void setMomentContent() {
        String textContent = null;
        // A non-ad moment with a url gets the see-detail suffix, but only when it has text. Ads
        // and moments without a url show their content unchanged.
        if (!TextUtils.isEmpty(mMoment.url) && !mMoment.isAd()) {
            if (!TextUtils.isEmpty(mMoment.content)) {
                textContent = mMoment.content + getString(R.string.content_see_detail);
            }
        } else {
            textContent = mMoment.content;
        }
        if (TextUtils.isEmpty(textContent)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(textContent);
            mTvContent.setVisibility(View.VISIBLE);
        }
        // publish_time is in seconds, and 0 hides the time view.
        if (mMoment.publish_time == 0) {
            mTvTime.setVisibility(View.GONE);
        } else {
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm",
                    Locale.getDefault());
            // Multiplying by 1000L gives milliseconds in long arithmetic. The result is formatted
            // as year.month.day hour:minute in the default locale.
            String time = TimeUtils.millis2String(mMoment.publish_time * 1000L, formatter);
            mTvTime.setText(time);
            mTvTime.setVisibility(View.VISIBLE);
        }
    }

    private void setUserInfo() {
        if (mMoment == null || mMoment.user_info == null) {
            return;
        }
        // 用户名
        mTvUsername.setText(mMoment.user_info.username);
        // 用户标识
        mUmlLayout.setIconSize(15, 15);
        mUmlLayout.setData(mMoment.user_info);
        // 公司 | 头衔
        String tempInfo = "";
        // Builds "company | position", or either one alone when the other is empty.
        if (!TextUtils.isEmpty(mMoment.user_info.company)) {
            tempInfo = mMoment.user_info.company;
        }
        if (!TextUtils.isEmpty(mMoment.user_info.position)) {
            if (!TextUtils.isEmpty(mMoment.user_info.company)) {
                tempInfo += " | " + mMoment.user_info.position;
            } else {
                tempInfo += mMoment.user_info.position;
            }
        }
        // With no company or position, the intro line is shown, or the default text if that is
        // empty. Only the default branch sets VISIBLE explicitly.
        if (TextUtils.isEmpty(tempInfo)) {
            // 公司为空 展示 导语
            if (TextUtils.isEmpty(mMoment.user_info.yijuhua)) {
                // 导语为空 展示默认
                mTvCompanyPosition.setVisibility(View.VISIBLE);
                mTvCompanyPosition.setText(R.string.default_introduction);
            } else {
                mTvCompanyPosition.setText(mMoment.user_info.yijuhua);
            }
        } else {
            // 作者显示公司和职位信息
            mTvCompanyPosition.setVisibility(View.VISIBLE);
            // Only is_author == 1 shows company and position. Other users get the intro or the
            // default, even when company data exists.
            if (mMoment.user_info.is_author == 1) {
                mTvCompanyPosition.setText(tempInfo);
            } else {
                // 普通用户显示导语信息没有则显示默认信息
                if (!TextUtils.isEmpty(mMoment.user_info.yijuhua)) {
                    mTvCompanyPosition.setText(mMoment.user_info.yijuhua);
                } else {
                    mTvCompanyPosition.setText(R.string.default_introduction);
                }
            }
        }
    }

    private void showAvatar() {
        if (mMoment == null || mMoment.user_info == null) {
            return;
        }
        Context context = getContext();
        // These checks run before counting, so an early return adds nothing to mNeedLoadCount.
        final boolean isDestroyed = context instanceof Activity && ((Activity) context).isDestroyed();
        if (context == null || isDestroyed) {
            LogUtil.e(TAG, context == null ? "context is null" : context.getClass().getName() + "is destroyed");
            return;
        }
        mNeedLoadCount++;
        GlideHelper.withContext(context)
                .load(CDNImageArguments.getSmallAvatarUrl(mMoment.getAvatar()))
                .circleCrop()
                .error(R.drawable.ic_avatar_placeholder_150_150)
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .dontAnimate()
                .listener(new ImageLoadListener<Drawable>() {
                    // A failed avatar keeps its error drawable and counts as loaded too.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ShareMomentFragmentV2.this.onResourceReady();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        ShareMomentFragmentV2.this.onResourceReady();
                        return false;
                    }
                })
                .into(mIvAvatar);
        // The mark icon depends only on isExcellentAuthor, not on whether the avatar loads.
        mAvatarMarkIv.setVisibility(mMoment.user_info.isExcellentAuthor() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getShareView() {
        // The content frame, not the fragment's root view, is returned as the share view.
        return mFlContent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_share_moment_v2;
    }

    public void switchBg() {
        mRandomIndex++;
        // The index wraps at IMAGE_COUNT: 4 becomes 5 and then 0, while 0 to 3 simply advance.
        mRandomIndex = mRandomIndex >= IMAGE_COUNT ? mRandomIndex % IMAGE_COUNT : mRandomIndex;
        showRandomBg();
    }

    /**
     * Reached from Glide callbacks, possibly synchronously while loads are still being counted,
     * so readiness is only reported once every load has been requested.
     */
    private synchronized void onResourceReady() {
        // Both counting methods lock the fragment, so an increment and the check that follows it
        // do not interleave with another call.
        mLoadedCount++;
        LogUtil.e("dev01", "mLoadedCount : " + mLoadedCount);
        LogUtil.e("dev01", "mNeedLoadCount : " + mNeedLoadCount);
        // Fires only on exact equality, so at most once per matching count. If shareCardInfo is
        // null at that moment, the signal is not repeated later.
        notifyIfReady();
    }

    private synchronized void notifyIfReady() {
        // Notifies only when every request has been made, the counts are equal and a listener is
        // set.
        if (mAllRequested && mLoadedCount == mNeedLoadCount && shareCardInfo != null) {
            shareCardInfo.onReady();
        }
    }
}
