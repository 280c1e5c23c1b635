/*
 * Fills a share card for one trend that is passed to newInstance and read back in onCreate.
 * onViewCreated derives the image width and a height cap from the screen size, then bindData fills
 * the header, author and text views, draws the QR code and hands the files to bindImages.
 * bindImages picks one of three layouts: no images, one sized ImageView, or a vertical list of
 * generated frames. A successful or failed Glide load of each queued image calls onImageLoaded,
 * which counts completions against expectedImageCount and calls shareCardInfo.onReady once they
 * match; when no image is queued, bindData calls onReady itself.
 */
package com.galnera.module.circle.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Circle;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.common.SimpleUser;
import com.galnera.common.Trend;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.RoundedCornersTransform;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.dynamic.ProDynamicTabCircleFragment;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils2;

import app.activity.ActivityManager2;
import app.ui.drawable.DrawableFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the share card for one circle trend: header, author, text, an app download QR code and up
 * to several images, and tells shareCardInfo it is ready once every image counted in
 * expectedImageCount has loaded or failed.
 */
public class CircleDynamicShareFragment extends BaseShareCardFragment {

    /**
     * Upper bound, in pixels, on a rendered image height and on the source width requested from
     * the thumbnail url builder.
     */
    private static final int MAX_IMAGE_PIXELS = 9999;
    /**
     * The total height of all stacked images may be at most this many screen heights.
     */
    private static final int MAX_HEIGHT_SCREEN_MULTIPLE = 5;
    /**
     * Horizontal space taken off the screen width to get the width every image is drawn at.
     */
    private static final int SIDE_MARGIN_DP = 80;

    /**
     * The Serializable is stored under the same key onCreate reads, and onCreate casts it to
     * Trend, so callers must pass a Trend.
     */
    public static CircleDynamicShareFragment newInstance(Serializable data) {
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", data);
        CircleDynamicShareFragment fragment = new CircleDynamicShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.iv_single)
    ImageView mIvSingle;
    @Bind(R.id.iv_animated)
    View mAnimatedIv;
    @Bind(R.id.view_corner_mask)
    View mCornerMaskView;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_num)
    TextView mNumTv;
    @Bind(R.id.tv_people)
    TextView mPeopleTv;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_username)
    TextView mUserNameTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.ll_image_container)
    LinearLayoutCompat mImageContainer;
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.pro_include_qr_code)
    View mProIncludeQrCode;
    @Bind(R.id.view_status_bar)
    View mStatusBarView;

    /**
     * Stays null when the fragment has no arguments, and then bindData and bindImages return
     * without filling anything.
     */
    private Trend trend;
    /**
     * 最大显示图片高度
     */
    private int maxImageHeight;
    /**
     * 图片显示宽度
     */
    private int imageWidth;
    /**
     * 需要显示的图片数量
     */
    private int expectedImageCount;
    /**
     * 已加载完成的图片数量
     */
    private int loadedImageCount;
    /**
     * bindImageList is still queueing images, so expectedImageCount is not final yet
     */
    private boolean queueingImages;
    /**
     * 针对图片加载需要实现多个图可能同时进入
     */
    private synchronized void onImageLoaded() {
        // Loads can finish while bindImageList is still adding views, even synchronously from
        // cache, so onReady is held back until queueingImages is cleared and the count is final;
        // bindImageList repeats the check once the loop ends.
        loadedImageCount++;
        if (!queueingImages && loadedImageCount == expectedImageCount && this.shareCardInfo != null) {
            this.shareCardInfo.onReady();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_share_circle_dynamic;
    }

    @Override
    public Map<String, String> getParams() {
        // Without a trend id the parameters of the base class are used unchanged.
        if (trend != null && ObjectUtils.isNotEmpty(trend.getObject_id())) {
            Map<String, String> params = new HashMap<>();
            params.put("dynamic_id", trend.getObject_id());
            // The tab name is added only when the top activity is ProMainActivity and its circle
            // tab fragment has a view pager with an adapter; the title of the pager's current page
            // is sent.
            BaseActivity activity = ActivityManager2.getInstance().getTopActivity();
            if (activity instanceof ProMainActivity) {
                ProDynamicTabCircleFragment tabCircleFragment = FragmentUtils.findFragment((ProMainActivity) activity, ProDynamicTabCircleFragment.class);
                if (tabCircleFragment != null && tabCircleFragment.getBinding() != null
                        && tabCircleFragment.getBinding().viewPager != null && tabCircleFragment.getBinding().viewPager.getAdapter() != null) {
                    ViewPager viewPager = tabCircleFragment.getBinding().viewPager;
                    CharSequence title = viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem());
                    if (title != null) {
                        params.put("select_tab_name", title.toString());

                    }
                }
            }
            params.put("tracking_id", "25cf0856b14e2468e2f70bfab0948b8b");
            return params;
        }
        return super.getParams();
    }

    @Override
    public void onDarkModeChanged(boolean dark) {
        super.onDarkModeChanged(dark);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // Read under the key written by newInstance.
        trend = (Trend) getArguments().getSerializable("com.galnera.arg_data");
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Worked example: a 1080 by 2340 px screen at density 3 gives maxImageHeight 2340 * 5 =
        // 11700 and imageWidth 1080 - 240 = 840.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        maxImageHeight = screenHeight * MAX_HEIGHT_SCREEN_MULTIPLE;
        imageWidth = screenWidth - ConvertUtils.dp2px(SIDE_MARGIN_DP);
        // The sizes have to be set before bindData, because bindImages and bindSingleImage divide
        // by and scale against them.
        bindData();
    }

    @Override
    public View getShareView() {
        // The whole fragment root, not a child view, is the view that is shared.
        return getView();
    }

    private void loadQrCode() {
        try {
            if (getContext() == null) {
                return;
            }
            // Encodes the cached download url as a square bitmap 81 dp on a side.
            Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(GalneraSpCache.getAppDownloadUrl(), ConvertUtils.dp2px(81));
            mIvQrCode.setImageBitmap(qrBitmap);
            int cornerRadius = ConvertUtils.dp2px(6);
            Drawable drawable = DrawableFactory.roundRectDrawableRes(getContext(), cornerRadius, cornerRadius, cornerRadius, cornerRadius, R.color.pro_standard_white_ffffff_dark);
            ViewUtils2.setBackgroundAll(drawable, mIvQrCode);

            int extendPadding = ConvertUtils.dp2px(12);
            // Two of the four corner radii are 12 dp and the other two are 0, so only one side of
            // the QR block is rounded.
            Drawable bg = DrawableFactory.roundRectDrawableRes(getContext(), 0, 0, extendPadding, extendPadding, R.color.pro_standard_white_ffffff_90);
            ViewUtils2.setBackgroundAll(bg, mProIncludeQrCode);
        } catch (Exception e) {
            // Any failure here is printed and swallowed, so the rest of the card is still bound
            // and onReady can still fire.
            e.printStackTrace();
        }
    }

    private void bindData() {
        if (trend == null || getContext() == null) {
            return;
        }
        mTitleTv.setText(getString(R.string.pro_live_tag, trend.getCircle_name()));
        Circle circle = trend.getCircle_info();
        mNumTv.setText(circle != null ? circle.getCommunicationNumText() : "");
        mPeopleTv.setText(circle != null ? circle.getViewNumText() : "");

        // The first entry of the user list is taken as the author; a null entry leaves the avatar
        // url and name empty.
        SimpleUser user = trend.getUsers().get(0);
        String avatarUrl = user != null ? user.getAvatar() : "";
        GlideHelper.withContext(getContext())
                .load(avatarUrl)
                .transform(new RoundedCornersTransform(getContext(), 12))
                .placeholder(ColorUtils.getAvatarPlaceholder())
                .error(ColorUtils.getAvatarPlaceholder())
                .into(mIvAvatar);
        mUserNameTv.setText(user != null ? user.getUsername() : "");
        mTimeTv.setText(CommonUtils.formatDateMinute(trend.getPro_timestamp()));
        mContentTv.setText(trend.getContent());
        loadQrCode();
        bindImages();
        // Covers every path that queues no image: no files, a missing context, or a first list
        // image that already overflows the height budget. When images were queued, onReady comes
        // from onImageLoaded or bindImageList instead, so it is not called twice here.
        if (expectedImageCount == 0 && this.shareCardInfo != null) {
            this.shareCardInfo.onReady();
        }
    }

    private void bindImages() {
        if (getContext() == null || trend == null) {
            return;
        }
        List<MomentImageEntity> files = trend.getFiles();
        // With no files every image view is hidden and nothing is counted, leaving
        // expectedImageCount at 0.
        if (ObjectUtils.isEmpty(files)) {
            ViewUtils2.setVisibilityAll(View.GONE, mImageContainer, mCornerMaskView, mAnimatedIv, mIvSingle);
            return;
        } else if (files.size() == 1) {
            showSingleImageEntity(files.get(0));
            return;
        }
        MomentImageEntity entity = files.get(0);
        // Only the first file decides the layout: with imageWidth 840 and a 1000 by 20000 px first
        // image, 20000 * 840 / 1000 = 16800 exceeds the 9999 cap, so only that image is shown in
        // the single view and the rest are dropped.
        int maxHeight = Math.min(maxImageHeight, MAX_IMAGE_PIXELS);
        int originImageHeight = entity.origin_height * imageWidth / entity.origin_width;
        if (originImageHeight > maxHeight) {
            showSingleImageEntity(files.get(0));
        } else {
            // 多图
            ViewUtils2.setVisibilityAll(View.GONE, mCornerMaskView, mAnimatedIv, mIvSingle);
            ViewUtils2.setVisibilityAll(View.VISIBLE, mImageContainer);
            // The container shows its divider drawable between the frames added by bindImageList.
            mImageContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.share_card_image_divider));
            bindImageList(files);
        }
    }

    private void bindImageList(List<MomentImageEntity> files) {
        if (getContext() == null) {
            return;
        }
        int acceleratedHeight = 0;
        // Holds onImageLoaded back from firing onReady while expectedImageCount is still growing
        // in the loop.
        queueingImages = true;
        for (int i = 0; i < files.size(); i++) {
            MomentImageEntity entity = files.get(i);
            int maxWidth = imageWidth;
            int maxHeight = Math.min(MAX_IMAGE_PIXELS, maxImageHeight);

            // 转换到容器1倍的高度
            int originImageHeight = Math.round(maxWidth * 1.0f * entity.origin_height / entity.origin_width);
            // Example with imageWidth 840 and maxHeight 9999: a 1000 by 2000 px file scales to
            // round(840 * 2000 / 1000) = 1680 and stays 1680; a 1000 by 20000 px file scales to
            // 16800 and is capped at 9999.
            int limitImageHeight = Math.min(originImageHeight, maxHeight);
            int renderImageHeight = Math.min(limitImageHeight, MAX_IMAGE_PIXELS);
            acceleratedHeight += renderImageHeight;
            // The height is added before the check against maxImageHeight, so the image that would
            // overflow is skipped together with every later file; with 11700 as the budget, two
            // 9999 px images give 19998 and only the first is kept.
            if (acceleratedHeight > maxImageHeight) {
                break;
            }
            expectedImageCount++;

            // 转换到原图
            int renderImageWidth = Math.round(renderImageHeight * 1.0f * entity.origin_width / maxWidth);
            String loadUrl = entity.origin_pic;
            // GIFs load from the untouched url; other images get a thumbnail url when they fit the
            // cap, or a height-cropped url using the source-pixel value when they were capped.
            if (!entity.is_gif) {
                if (originImageHeight <= maxHeight) {
                    loadUrl = ImageUrlBuilder.buildNorthThumbnailUrl(entity.origin_pic, Math.min(entity.origin_width, MAX_IMAGE_PIXELS), renderImageHeight);
                } else {
                    loadUrl = ImageUrlBuilder.buildNorthCropHeight(entity.origin_pic, renderImageWidth);
                }
            }
            FrameLayout container = new FrameLayout(getContext());
            // The image and the corner overlay share these params, so both fill exactly maxWidth
            // by the rendered height.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(maxWidth, renderImageHeight);
            ImageView imageView = new ImageView(getContext());

            RequestOptions rOptions =
                    new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Bitmaps are requested here, so a GIF shows as a still frame and the label added
            // below marks it.
            GlideHelper.withSupportFragment(this)
                    .applyDefaultRequestOptions(rOptions)
                    .asBitmap()
                    .load(loadUrl)
                    .placeholder(R.color.dn_placeholder)
                    .error(R.color.dn_placeholder)
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                // A failed load keeps the placeholder and counts as loaded too.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    onImageLoaded();
                }

                @Override
                protected void setResource(@Nullable Bitmap resource) {
                    // Glide also passes null when a load starts, fails or is cleared; only a
                    // non-null bitmap is counted here, a failure in onLoadFailed.
                    if (resource != null && !ObjectUtils.isEmpty(imageView)) {
                        imageView.setImageBitmap(resource);
                        onImageLoaded();
                    }
                }
            });
            container.addView(imageView, containerParams);
            if (entity.is_gif) {
                ImageView animatedGifIv = new ImageView(getContext());
                animatedGifIv.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.pro_ic_gif_label));
                FrameLayout.LayoutParams animatedIvParams = new FrameLayout.LayoutParams(maxWidth, originImageHeight);
                // The height and width given to the constructor are replaced at once with
                // WRAP_CONTENT, so the label keeps its own size in the bottom end corner.
                animatedIvParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                animatedIvParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                animatedIvParams.gravity = Gravity.END | Gravity.BOTTOM;
                container.addView(animatedGifIv, animatedIvParams);
            }
            View corner = new View(getContext());
            // Added after the image so it is drawn on top of it and supplies the corner shape.
            corner.setBackgroundResource(R.drawable.bg_corner_8dp_white);
            container.addView(corner, containerParams);
            mImageContainer.addView(container);
        }
        queueingImages = false;
        // Catches the case where every queued load finished during the loop, when onImageLoaded
        // could not fire; with nothing queued, bindData takes over instead.
        if (expectedImageCount > 0 && loadedImageCount == expectedImageCount && this.shareCardInfo != null) {
            this.shareCardInfo.onReady();
        }
    }


    private void bindSingleImage(boolean isGif, String picUrl, int width, int height) {
        // Counted before the load starts, so a result that arrives synchronously already sees the
        // final count of one and onImageLoaded can fire onReady at once.
        expectedImageCount++;
        int maxWidth = imageWidth;
        int maxHeight = Math.min(MAX_IMAGE_PIXELS, maxImageHeight);
        // 转换到容器1倍的高度
        int originImageHeight = Math.round(maxWidth * 1.0f * height / width);
        // Same sizing as one list entry: the image is scaled to imageWidth and capped at the
        // smaller of maxImageHeight and 9999, and the view is resized to match before loading.
        int renderImageHeight = Math.min(Math.min(originImageHeight, maxHeight), MAX_IMAGE_PIXELS);
        ViewGroup.LayoutParams layoutParams = mIvSingle.getLayoutParams();
        layoutParams.width = maxWidth;
        layoutParams.height = renderImageHeight;
        mIvSingle.setLayoutParams(layoutParams);
        int renderImageWidth = Math.round(renderImageHeight * 1.0f * width / maxWidth);
        String loadUrl = picUrl;
        if (!isGif) {
            if (originImageHeight <= maxHeight) {
                loadUrl = ImageUrlBuilder.buildNorthThumbnailUrl(picUrl, Math.min(width, MAX_IMAGE_PIXELS), renderImageHeight);
            } else {
                loadUrl = ImageUrlBuilder.buildNorthCropHeight(picUrl, renderImageWidth);
            }
        }
        RequestOptions rOptions =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
        // Unlike the list, this loads a Drawable, and dontAnimate stops a transition from fading
        // in the placeholder.
        GlideHelper.withSupportFragment(this)
        .applyDefaultRequestOptions(rOptions)
        .load(loadUrl)
        .dontAnimate()
        .placeholder(R.color.dn_placeholder)
        .error(R.color.dn_placeholder).into(new ImageViewTarget<Drawable>(mIvSingle) {
            // A failed load keeps the placeholder and counts as loaded too.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                onImageLoaded();
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {
                // Null resources passed while a load starts, fails or is cleared are skipped, so
                // each success counts once and a failure counts only through onLoadFailed.
                if (resource != null && !ObjectUtils.isEmpty(mIvSingle)) {
                    mIvSingle.setImageDrawable(resource);
                    onImageLoaded();
                }
            }
        });

    }

    private void showSingleImageEntity(MomentImageEntity entity) {
        // The list container is hidden even if the entity is null, and then nothing is counted and
        // the image views stay as the layout left them.
        mImageContainer.setVisibility(View.GONE);
        if (entity == null) {
            return;
        }
        // The layout's GIF marker is shown only for GIF files; the image itself still goes through
        // bindSingleImage.
        mAnimatedIv.setVisibility(entity.is_gif ? View.VISIBLE : View.GONE);
        bindSingleImage(entity.is_gif, entity.origin_pic, entity.origin_width, entity.origin_height);
    }

}
