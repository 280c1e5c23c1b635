/*
 * Builds a shareable card for one Moment: once the layout is inflated, onViewCreated binds the
 * views and fills a random header image, the author's avatar, name and company or intro line, the
 * post text, a QR code and an image area, while view() hands the content frame to IViewToBitmap.
 * The image area is a 16:9 video cover, one scaled image, or a vertical stack of several images
 * whose total height is capped at five screen heights. The image paths call the optional
 * IResourceLoader's onResourceReady so the caller knows when the card may be captured. Several
 * paths signal during onViewCreated itself, so setResourceLoader has to be called before the view
 * is created for the signal to arrive.
 */
package com.galnera.component.ireaderunion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.sharecard.IResourceLoader;
import com.galnera.component.sharecard.IViewToBitmap;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.lib.base.imageloader.GlideCircleTransform;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.Global;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.UserMarkFrameLayout;

import java.util.ArrayList;
import java.util.Random;

public class MomentMakeCardViewBinder extends ViewBinder<Moment> implements IViewToBitmap {
    private String TAG = "MomentMakeCardViewBinder";
    public static final int RES_ID = R.layout.fragment_share_moment_v2;
    ImageView mIvHead;
    TextView mTvUsername;
    TextView mTvCompanyPosition;
    TextView mTvContent;
    ImageView mIvVideo;
    ImageView mIvSingle;
    View mCornerBgView;
    View mAnimatedIv;
    View mSingleParentView;
    LinearLayoutCompat mImageContainer;
    FrameLayout mFlContent;
    ImageView mIvQrCode;
    UserMarkFrameLayout mUmlLayout;
    ImageView mAvatarIv;
    private Context mContext;
    /*
     * 限定屏幕高度 所有图片最多占屏幕高度N倍
     * */
    private final static int SCREEN_HEIGHT = 5;
    /**
     * 内容与屏幕间的间距
     */
    private final static int SPACING = 62;

    private final static int IMAGE_COUNT = 5;

    /**
     * Largest width or height in pixels asked of the CDN; getImageUrlByWidthHeight scales both
     * sides down by one shared ratio to stay within it.
     */
    private final static float CROP_MAX_SIZE = 9999.0f;

    // 用户个人信息需要用到的
    private Moment mMoment;
    /**
     * Value 0 to 4, chosen once in showHeadImage, that picks which share_card_bg drawable fills
     * the header.
     */
    private int mRandomIndex;
    /**
     * Optional listener; when it is null the card still fills, but no readiness is reported.
     */
    private IResourceLoader mResourceLoader;

    /**
     * Only stores the moment; its fields are read during onViewCreated, not in onDataBinding.
     */
    public MomentMakeCardViewBinder(Moment moment) {
        mMoment = moment;
    }

    public void setResourceLoader(IResourceLoader resourceLoader) {
        mResourceLoader = resourceLoader;
    }

    @Override
    protected void onViewCreated(View view) {
        // Binding must come first, because every fill step below reads the bound fields.
        ButterKnife.bind(this, view);
        // Measures the inflated tree without size limits, then makes the card at least as wide as
        // the screen.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.setMinimumWidth(ScreenUtils.getScreenWidth());
        // Prefers the Activity that hosts the view; if that lookup throws, the view's own context
        // is used. It must be resolved before setMomentContent, which calls mContext.getString.
        try {
            mContext = ContextCompactUtils.getActivityFromView(view);
        } catch (Exception e) {
            e.printStackTrace();
            mContext = view.getContext();
        }
        // Order matters for readiness: showImageByCount runs last and is the only step that
        // reports to mResourceLoader, so the header and text are already set when the signal
        // fires.
        showHeadImage();
        setUserInfo();
        setMomentContent();
        setQrCode();
        showImageByCount();
    }

    private void showHeadImage() {
        // Forces the header into a 2:1 box at screen width; for example, 1080 px wide gives 540 px
        // tall. The params are rewritten only when they differ.
        ViewGroup.LayoutParams params = mIvHead.getLayoutParams();
        if (params != null) {
            int scaleWidth = ScreenUtils.getScreenWidth();
            int scaleHeight = scaleWidth / 2;
            if (params.width != scaleWidth || params.height != scaleHeight) {
                params.width = scaleWidth;
                params.height = scaleHeight;
                mIvHead.invalidate();
            }
        }

        // The index is stored before showRandomBg reads it to build the drawable name.
        mRandomIndex = new Random().nextInt(5);
        showRandomBg();
    }

    private void setUserInfo() {
        // With no moment or no user info, the name, avatar and intro views stay as inflated.
        if (mMoment == null || mMoment.user_info == null) {
            return;
        }
        showAvatar();
        mTvUsername.setText(mMoment.user_info.username);
        mUmlLayout.setIconSize(15, 15);
        mUmlLayout.setData(mMoment.user_info);
        // Joins company and position with " | " when both exist, so company A and position B give
        // "A | B"; either one alone is used as it is, and neither leaves an empty string.
        String companyPosition = "";
        if (!TextUtils.isEmpty(mMoment.user_info.company)) {
            companyPosition = mMoment.user_info.company;
        }
        if (!TextUtils.isEmpty(mMoment.user_info.position)) {
            if (!TextUtils.isEmpty(mMoment.user_info.company)) {
                companyPosition = companyPosition + " | " + mMoment.user_info.position;
            } else {
                companyPosition = companyPosition + mMoment.user_info.position;
            }
        }
        if (!TextUtils.isEmpty(companyPosition)) { // 显示公司与职位
            mTvCompanyPosition.setVisibility(View.VISIBLE);
            //作者显示公司和职位，普通用户显示一句话简介
            if (mMoment.user_info.is_author == 1) {
                mTvCompanyPosition.setText(companyPosition);
            } else {
                if (!TextUtils.isEmpty(mMoment.user_info.yijuhua)) {
                    mTvCompanyPosition.setText(mMoment.user_info.yijuhua);
                } else {
                    mTvCompanyPosition.setText(com.galnera.R.string.default_introduction);
                }
            }
        } else { // 显示一句话简介或默认简介
            // With no company or position, an empty intro shows the default text; otherwise the
            // intro is set and the view's visibility is left as the layout had it.
            if (TextUtils.isEmpty(mMoment.user_info.yijuhua)) {
                mTvCompanyPosition.setVisibility(View.VISIBLE);
                mTvCompanyPosition.setText(com.galnera.R.string.default_introduction);
            } else {
                mTvCompanyPosition.setText(mMoment.user_info.yijuhua);
            }
        }
    }

    private void setMomentContent() {
        String content = null;
        // A moment without a url, or an ad, shows its raw content; one with a url gets the
        // see-detail suffix only when the content itself is non-empty, so a url alone never shows
        // just the suffix.
        if (TextUtils.isEmpty(mMoment.url) || mMoment.isAd()) {
            content = mMoment.content;
        } else {
            if (!TextUtils.isEmpty(mMoment.content)) {
                content = mMoment.content + mContext.getString(com.galnera.R.string.content_see_detail);
            }
        }
        // An empty result hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(content);
            mTvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty: all binding happens in onViewCreated from the Moment given to the constructor.
     */
    @Override
    protected void onDataBinding(View view, Moment data) {
    }

    @Override
    public View view() {
        // Gives IViewToBitmap the bound fl_content frame as the view to render.
        return mFlContent;
    }

    private void setQrCode() {
        try {
            // Draws a QR code 66 dp square from a fixed string; if generation throws, the stack
            // trace is printed and the QR view stays empty.
            mIvQrCode.setImageBitmap(QrCodeGenerator.createQrBitmap("http://link.example/rRJz", ConvertUtils.dp2px(66)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示图片部分的处理
     */
    private void showImageByCount() {
        // A video takes priority over any image list: the single view shows the cover and the
        // multi-image container is hidden.
        if (mMoment.hasVideo()) {
            mIvVideo.setVisibility(View.VISIBLE);
            mIvSingle.setVisibility(View.VISIBLE);
            mImageContainer.setVisibility(View.GONE);
            showVideoImage(mMoment.video.cover_path);
        } else {
            final ArrayList<MomentImageEntity> list = mMoment.img_urls;
            // 没有图片则隐藏图片区域
            if (ObjectUtils.isEmpty(list)) {
                // A null or empty list hides both image areas and reports readiness at once, since
                // there is nothing to load.
                mSingleParentView.setVisibility(View.GONE);
                mImageContainer.setVisibility(View.GONE);
                if (mResourceLoader != null) {
                    mResourceLoader.onResourceReady();
                }
                return;
            }
            //单张图片处理
            if (list.size() == 1) {
                showSingleImageLayout(list.get(0));
            } else {
                // Only the first image decides the layout: its height at content width is compared
                // with five screen heights.
                MomentImageEntity info = list.get(0);
                //多张图片处理
                int scaleWidth = ScreenUtils.getScreenWidth();
                // For example, on a 1080 x 2340 screen at density 3 the content width is 1080 -
                // 186 = 894, and a 1000 x 20000 first image gives 17880, above the 11700 limit, so
                // that image is shown alone.
                final int scaleHeight = (int) (1.0f * (scaleWidth - ConvertUtils.dp2px(SPACING)) * info.origin_height / info.origin_width);
                int limitHeight = ScreenUtils.getScreenHeight() * SCREEN_HEIGHT;
                if (scaleHeight > limitHeight) {
                    //首张图片超过限定高度时按单图展示
                    showSingleImageLayout(list.get(0));
                } else {
                    mSingleParentView.setVisibility(View.GONE);
                    //多张图片展示部分
                    mImageContainer.setVisibility(View.VISIBLE);
                    mImageContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), ViewUtils.getResource(getContext(), R.drawable.share_card_image_divider)));
                    showMultipleImage(list);
                }
            }
        }
    }

    private void showVideoImage(String url) {
        Options options = new Options()
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .scaleType(0);

        // Sizes the cover to content width at 16:9: 894 px wide gives 894 / 16 * 9 = 502.875,
        // truncated to 502. The corner overlay gets the same params object, so both boxes match.
        ViewGroup.LayoutParams param = mIvSingle.getLayoutParams();
        int scaleWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(SPACING);
        int scaleHeight = (int) (scaleWidth / 16.0f * 9.0f);
        param.width = scaleWidth;
        param.height = scaleHeight;
        mIvSingle.setLayoutParams(param);
        mCornerBgView.setLayoutParams(param);
        mCornerBgView.setBackgroundResource(Global.DARK_MODE ? R.drawable.bg_corner_8dp_white :
                R.drawable.bg_corner_8dp_white_night2);
        // Asks the CDN for the cover at exactly the display size through getUrlBySpecCenter.
        ImageLoader.displayImage(getContext(), mIvSingle, CDNImageArguments.getUrlBySpecCenter(url, scaleWidth, scaleHeight), options);
        // As with several images, readiness is told once the cover load is started.
        if (mResourceLoader != null) {
            mResourceLoader.onResourceReady();
        }
    }

    private void showSingleImage(boolean isGif,
                                 String imageUrl,
                                 float originWidth,
                                 float originHeight) {
        final int limitHeight = ScreenUtils.getScreenHeight() * SCREEN_HEIGHT;
        final int scaleWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(SPACING);
        // Height follows the source aspect at content width but is capped at five screen heights;
        // with the figures above, 17880 is capped to 11700.
        final int scaleHeight = (int) Math.min((1.0f * scaleWidth * originHeight) / originWidth, limitHeight);
        final ViewGroup.LayoutParams params = mIvSingle.getLayoutParams();
        // If the view has no layout params yet, the computed size is not applied and the view
        // keeps its layout size.
        if (params != null) {
            params.width = scaleWidth;
            params.height = scaleHeight;
            mIvSingle.setLayoutParams(params);
            mCornerBgView.setLayoutParams(params);
        }
        mCornerBgView.setBackgroundResource(Global.DARK_MODE ? R.drawable.bg_corner_8dp_white :
                R.drawable.bg_corner_8dp_white_night2);
        String url = imageUrl;
        // GIF urls load unchanged, while other images get a CDN url sized for the box; loading
        // asBitmap shows a GIF as a single still frame.
        if (!isGif) {
            url = getImageUrlByWidthHeight(imageUrl, originWidth, scaleWidth, scaleHeight);
        }
        // DATA caching stores the fetched source bytes on disk rather than transformed results.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        GlideHelper.withContext(mContext).applyDefaultRequestOptions(options).asBitmap()
                .load(url)
                .placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes())
                .into(new ImageViewTarget<Bitmap>(mIvSingle) {
                    // A failed load keeps the error placeholder and is told as ready too.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (mResourceLoader != null) {
                            mResourceLoader.onResourceReady();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap bitmap) {
                        if (bitmap != null) {
                            // Glide also calls setResource with null when a load starts, fails or
                            // is cleared, so only a real bitmap reaches here and signals
                            // onResourceReady.
                            Bitmap newBitmap;
                            // The decoded bitmap can still be taller than the limit, so it is
                            // clipped from the top to limitHeight rows before it is shown.
                            if (bitmap.getHeight() > limitHeight) {
                                newBitmap = ImageUtils.clip(bitmap, 0, 0, bitmap.getWidth(), limitHeight);
                            } else {
                                newBitmap = bitmap;
                            }
                            mIvSingle.setImageBitmap(newBitmap);
                            if (mResourceLoader != null) {
                                mResourceLoader.onResourceReady();
                            }
                        }
                    }
                });
    }

    private String getImageUrlByWidthHeight(String imageUrl, float originWidth, int scaleWidth, int scaleHeight) {
        // Source height is chosen so the source region matches the box aspect: source width x box
        // height / box width. For example, source width 1080 with a 1000 x 2000 box gives 2160;
        // both sides are within 9999, the ratio stays 1, and the spec-height url asks for 1080 x
        // 2160.
        int originHeight = (int) (originWidth * 1.0f * scaleHeight / scaleWidth);
        int newOriginHeight = originHeight;
        int newOriginWidth = (int) originWidth;
        float ratio = 1.0f;
        // For example, source width 3000 with a 1000 x 5000 box gives 15000; the ratio 9999 /
        // 15000 = 0.6666 brings the width to 1999 and the height to about 9999, and the thumbnail
        // url gets about 66.66 as its percentage.
        if (newOriginHeight > CROP_MAX_SIZE) {
            ratio = CROP_MAX_SIZE / newOriginHeight;
            newOriginWidth = (int) (newOriginWidth * ratio);
            newOriginHeight = (int) (newOriginHeight * ratio);
        }
        if (newOriginWidth > CROP_MAX_SIZE) {
            float temp = CROP_MAX_SIZE / newOriginWidth;
            ratio = Math.min(ratio, temp);
            newOriginWidth = (int) (newOriginWidth * ratio);
            newOriginHeight = (int) (newOriginHeight * ratio);
        }
        if (ratio == 1.0f) {
            return CDNImageArguments.getUrlBySpecHeight(imageUrl, newOriginWidth, newOriginHeight);
        } else {
            return CDNImageArguments.getUrlByThumbnail(imageUrl, newOriginWidth, newOriginHeight, ratio * 100);
        }
    }

    private void showSingleImageLayout(MomentImageEntity info) {
        // Switches to the single-image layout and shows the GIF badge only for GIFs; with null
        // info the view is made visible but no load starts, so this path reports no readiness.
        mIvSingle.setVisibility(View.VISIBLE);
        mImageContainer.setVisibility(View.GONE);
        if (null != info) {
            mAnimatedIv.setVisibility(info.is_gif ? View.VISIBLE : View.GONE);
            showSingleImage(info.is_gif, info.origin_pic, info.origin_width, info.origin_height);
        }
    }

    private void showAvatar() {
        // Skips the load and logs when there is no context or the hosting Activity is already
        // destroyed. Otherwise it loads the small CDN avatar cropped to a circle, with no fade,
        // using one placeholder for both loading and error.
        Context context = getContext();
        boolean isDestroy = false;
        if (context instanceof Activity) {
            isDestroy = ((Activity) context).isDestroyed();
        }
        if (context == null || isDestroy) {
            LogUtil.e(TAG, context == null ? "context is null" : ("" + context.getClass().getName()) + "is destroyed");
            return;
        }
        GlideHelper.withContext(context)
                .load(CDNImageArguments.getSmallAvatarUrl(mMoment.getAvatar()))
                .error(R.drawable.ic_avatar_placeholder_150_150)
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .dontAnimate()
                .transform(new GlideCircleTransform())
                .into(mAvatarIv);
    }

    /**
     * 多图情况下图片展示
     */
    private void showMultipleImage(ArrayList<MomentImageEntity> list) {
        // Without a context no frames can be created, so the method returns without reporting
        // readiness.
        if (getContext() == null) {
            return;
        }
        int scaleWidth = ScreenUtils.getScreenWidth();
        int scaleHeight = 0;
        int limitHeight = ScreenUtils.getScreenHeight() * SCREEN_HEIGHT;
        int height = 0;
        // Heights add up in list order, and the loop stops at the first image that pushes the
        // total past five screen heights, dropping that image and every later one. With an 11700
        // limit, heights of 5000, 5000 and 3000 show only the first two. Divider heights are not
        // counted.
        for (int i = 0; i < list.size(); i++) {
            MomentImageEntity info = list.get(i);
            final int width = scaleWidth - ConvertUtils.dp2px(SPACING);
            final String url;
            // Both branches size the frame the same way; only non-GIF images get a CDN url sized
            // to the frame.
            if (info.is_gif) {
                scaleHeight = (int) (1.0f * width * info.origin_height / info.origin_width);
                height += scaleHeight;
                if (height > limitHeight) {
                    break;
                }
                url = info.origin_pic;
            } else {
                scaleHeight = (int) (1.0f * width * info.origin_height / info.origin_width);
                height += scaleHeight;
                if (height > limitHeight) {
                    break;
                }
                url = getImageUrlByWidthHeight(info.origin_pic, info.origin_width, width, scaleHeight);
            }
            FrameLayout frameLayout = new FrameLayout(getContext());
            // One params object is shared by the image and the corner overlay, so both fill the
            // same width x scaleHeight box.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, scaleHeight);
            final ImageView imageView = new ImageView(getContext());
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            GlideHelper.withContext(mContext).applyDefaultRequestOptions(options).asBitmap()
                    .load(url)
                    .placeholder(ViewUtils.getPlaceholderRes())
                    .error(ViewUtils.getPlaceholderRes())
                    .into(new ImageViewTarget<Bitmap>(imageView) {
                        @Override
                        protected void setResource(@Nullable Bitmap bitmap) {
                            // Only a non-null bitmap is set; a failed load keeps the error
                            // placeholder, and no per-image readiness is reported.
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
            frameLayout.addView(imageView, layoutParams);
            /**
             * 是gif类型显示gif标识
             * */
            if (info.is_gif) {
                ImageView gifLabel = new ImageView(getContext());
                gifLabel.setImageResource(ViewUtils.getResource(getContext(), R.drawable.gif_label));
                // Created with the frame size, then switched to wrap content, so the badge keeps
                // its own size and sits 4 dp in from the bottom-right corner.
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, scaleHeight);
                param.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                param.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                param.gravity = Gravity.END | Gravity.BOTTOM;
                param.rightMargin = param.bottomMargin = ConvertUtils.dp2px(4);
                frameLayout.addView(gifLabel, param);
            }
            // Added last, so it draws above the image and any GIF badge.
            View cornerBgView = new View(getContext());
            cornerBgView.setBackgroundResource(Global.DARK_MODE ? R.drawable.bg_corner_8dp_white :
                    R.drawable.bg_corner_8dp_white_night2);
            frameLayout.addView(cornerBgView, layoutParams);
            mImageContainer.addView(frameLayout);
        }
        // Readiness is reported once every frame is added and its load started, not when the
        // bitmaps arrive.
        if (mResourceLoader != null) {
            mResourceLoader.onResourceReady();
        }
    }


    /**
     * 设置随机背景
     */
    private void showRandomBg() {
        if (getContext() == null) {
            return;
        }
        // Builds the drawable name from the index (index 3 gives share_card_bg3) and looks it up
        // by name in the app package; an unknown name yields 0.
        String resId = "share_card_bg" + mRandomIndex;
        int drawableId = mContext.getResources().getIdentifier(resId, "drawable", getContext().getPackageName());
        mIvHead.setImageResource(drawableId);
    }
}
