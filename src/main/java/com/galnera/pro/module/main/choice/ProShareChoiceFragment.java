/*
 * Renders one ProChoice as a long share card. onCreate reads the choice from the arguments and
 * applies spans to it. onViewCreated measures the screen and calls bindContent, which fills in the
 * date, the company and quote header, the title, the summary list, the background, the QR code and
 * then the images. Images go either into the single mIvSingle or into a column of FrameLayouts in
 * mImageContainer. Each started load raises mNeedLoadCount, and each Glide callback raises
 * mLoadedCount through onImageLoaded. shareCardInfo.onReady runs only when mImagesBound is set and
 * the two counters are equal.
 */
package com.galnera.pro.module.main.choice;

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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.common.ImageUrlBuilder;
import com.galnera.component.sharecard.BaseShareCardFragment;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.moment.info.MomentImageEntity;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.choice.bean.ChoiceSummary;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.pro.module.main.choice.utils.ProChoiceSpanFunc;
import com.galnera.pro.module.main.choice.viewbinder.ContentListViewBinder;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.ViewUtils2;

import app.activity.ActivityManager2;
import app.ui.drawable.DrawableFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 精编分享长图单页
 */
public class ProShareChoiceFragment extends BaseShareCardFragment {
    // 图片左右留白
    private static final int MARGIN_DP = 80;
    // 图片总高度上限相对屏幕高度的倍数
    private static final int MAX_SCREEN_HEIGHT_RATIO = 5;
    // 单张图片高度上限
    private static final int MAX_IMAGE_HEIGHT = 9999;
    // 屏幕宽度
    private int mScreenWidth;
    // 屏幕高度
    private int mScreenHeight;
    // 图片最大高度：屏幕高度 * 5
    private int mMaxImageHeight;
    // 单图
    @Bind(R.id.iv_single)
    ImageView mIvSingle;
    // gif 标签覆盖图
    @Bind(R.id.iv_animated)
    View mAnimatedIv;
    // 圆角覆盖图，白色全圆角遮罩
    @Bind(R.id.view_corner_mask)
    View mCornerMaskView;
    // 日期
    @Bind(R.id.tv_date)
    TextView mDateTv;
    // 标题
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    // 图片容器
    @Bind(R.id.ll_image_container)
    LinearLayoutCompat mImageContainer;
    // 二维码
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    // 二维码容器
    @Bind(R.id.pro_include_qr_code)
    View mProIncludeQrCode;
    // 全屏背景
    @Bind(R.id.view_bg)
    View mBgView;
    // 状态栏占位
    @Bind(R.id.view_status_bar)
    View mStatusBarView;
    // 标的信息
    @Bind(R.id.pro_include_holder_header)
    View mProIncludeHolderHeader;
    // 市别标签
    @Bind(R.id.tv_market_type)
    TextView mMarketTypeTv;
    // 公司名称
    @Bind(R.id.tv_company_name)
    TextView mCompanyName;
    // 当前价
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    // 涨跌
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    // 图片宽度，仅有图片时使用
    private int mImageWidth;
    // 精编数据
    private ProChoice mChoice;
    // 需要加载图片的数量
    private int mNeedLoadCount;
    // 已经加载的数量
    private int mLoadedCount;
    // 图片是否已全部发起加载
    private boolean mImagesBound;

    /**
     * Created together with the fragment and attached to the root view in bindSummaryList;
     * onDarkModeChanged reaches its adapter to refresh the list colours.
     */
    private ContentListViewBinder mContentListViewBinder = new ContentListViewBinder();

    /**
     * 每个图片加载完毕后都会走到这里，当全部图片加载完毕时，我们才将最终图片输出
     */
    private synchronized void onImageLoaded() {
        // 增加已加载的数量
        mLoadedCount++;
        DebugLog.logError("jdoe", "mLoadedCount : " + mLoadedCount);
        DebugLog.logError("jdoe", "mNeedLoadCount : " + mNeedLoadCount);
        // Runs under the fragment's lock, so the counter increment and the ready check happen as
        // one step for each callback.
        reportReadyWhenAllLoaded();
    }

    /**
     * 图片均已发起加载且全部加载完毕时，输出长图
     */
    private void reportReadyWhenAllLoaded() {
        // Example: three images started and two loaded gives 3 != 2, so nothing fires until the
        // third callback. With no images both counts stay 0, so the call at the end of bindContent
        // fires at once. mImagesBound stops a callback that arrives during binding from matching a
        // count that is still growing.
        if (mImagesBound && mLoadedCount == mNeedLoadCount && shareCardInfo != null) {
            shareCardInfo.onReady();
        }
    }

    /**
     * 绑定行情
     */
    private void bindQuoteInfo() {
        // Colours are resolved through the context, so without one nothing is bound.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // When there is no choice or no company this does nothing, because bindCompanyHeader has
        // already hidden these views in that case.
        if (mChoice != null && mChoice.company != null) {
            // The one colour picked from quote_change is applied to both the price text and the
            // change text.
            int changeColor = ProDetailUtils.getChangeColor(mChoice.company.quote_change);
            String defaultShow = getString(R.string.default_show);
            // 当前价
            if (TextUtils.isEmpty(mChoice.company.share_price)) {
                ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
                ViewUtils2.setTextAll(mChoice.company.share_price, mSharePriceTv);
                ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), changeColor), mSharePriceTv);
            }
            // 涨跌
            if (TextUtils.isEmpty(mChoice.company.quote_change)) {
                ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
                // 涨跌为默认展示值时原样展示
                if (TextUtils.equals(defaultShow, mChoice.company.quote_change)) {
                    ViewUtils2.setTextAll(defaultShow, mQuoteChangeTv);
                } else {
                    // Any other value is formatted through the pro_optional_quote_change_format
                    // string.
                    ViewUtils2.setTextAll(getString(R.string.pro_optional_quote_change_format, mChoice.company.quote_change), mQuoteChangeTv);
                }
                ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), changeColor), mQuoteChangeTv);
            }
        }
    }

    /**
     * 分享内容列表数据构造函数
     */
    public static ProShareChoiceFragment newInstance(Serializable mChoice) {
        // Stores the value under the key that onCreate reads back, where it is cast to ProChoice,
        // so callers must pass a ProChoice or null.
        ProShareChoiceFragment fragment = new ProShareChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.galnera.arg_data", mChoice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_share_choice;
    }

    /**
     * 绑定公司及行情
     */
    private void bindCompanyHeader() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 是否隐藏公司行情
        boolean isHide = false;
        if (mChoice == null || mChoice.company == null) {
            isHide = true;
        }
        // 公司行情的包裹层
        mProIncludeHolderHeader.setVisibility(isHide ? View.GONE : View.VISIBLE);
        if (isHide) {
            // Price and change are hidden here as well, because bindQuoteInfo is skipped on this
            // path.
            ViewUtils2.setVisibilityAll(View.GONE, mMarketTypeTv, mCompanyName, mSharePriceTv, mQuoteChangeTv);
        } else {
            // 展示市别和公司名称
            ViewUtils2.setVisibilityAll(View.VISIBLE, mMarketTypeTv, mCompanyName);
            ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), R.color.pro_color_747b89), mCompanyName);
            // 公司名
            ViewUtils2.setTextAll(mChoice.company.name, mCompanyName);
            // 市别，如美股、港股 等
            ViewUtils2.setTextAll(mChoice.company.marketType, mMarketTypeTv);
            // 设置市别背景
            Drawable marketTypeTvBg = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
            if (marketTypeTvBg != null) {
                marketTypeTvBg.setTint(ContextCompat.getColor(getContext(), R.color.pro_standard_red_af6969));
                mMarketTypeTv.setBackground(marketTypeTvBg);
            }
            // 绑定行情
            bindQuoteInfo();
        }
    }

    /**
     * 绑定二维码
     */
    private void bindQrCode() {
        try {
            // 构造二维码并绘制到 ImageView
            Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(GalneraSpCache.getAppDownloadUrl(), ConvertUtils.dp2px(81.0F));
            mIvQrCode.setImageBitmap(qrBitmap);
            // 为二维码 imageView 设置底色及圆角
            int radius = ConvertUtils.dp2px(6.0F);
            Drawable imageView = DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, radius, radius,
                    R.color.pro_standard_white_ffffff_dark);
            ViewUtils2.setBackgroundAll(imageView, mIvQrCode);
            // 为二维码 view 设置底色及圆角
            int bgRadius = ConvertUtils.dp2px(12.0F);
            // Going by bindContent, where radius, radius, 0, 0 rounds the top corners, the first
            // two radii are the top corners, so this panel rounds only its bottom two.
            Drawable qrBgDrawable = DrawableFactory.roundRectDrawableRes(getContext(), 0f, 0f, bgRadius, bgRadius,
                    R.color.pro_standard_white_ffffff_90);
            ViewUtils2.setBackgroundAll(qrBgDrawable, mProIncludeQrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindSummaryList() {
        // Both the data and the root view are required, because the binder attaches to getView().
        if (mChoice == null || getView() == null) {
            return;
        }
        // 绑定标的
        bindCompanyHeader();
        // 标题
        mTitleTv.setText(mChoice.title);
        mTitleTv.setVisibility(ObjectUtils.isEmpty(mChoice.title) ? View.GONE : View.VISIBLE);
        Bundle bundle = new Bundle();
        // The arguments are set before attachView, and setData runs last, so the list is filled
        // only after it is attached and expanded.
        bundle.putInt("com.galnera.arg_origin", 9100);
        mContentListViewBinder.setArguments(bundle);
        mContentListViewBinder.attachView(getView());
        mContentListViewBinder.setExpanded(true);
        mContentListViewBinder.setData(mChoice.summaryList);
    }

    /**
     * 绑定基础内容
     */
    private void bindContent() {
        // 日期
        ViewUtils2.setTextAll(TimeUtils.date2String(new Date(mChoice.getSourceTimeMillis()), "yyyy-MM-dd HH:mm"), mDateTv);
        // 绑定 summary list
        bindSummaryList();
        // 设置背景底色及顶部圆角
        int radius = ConvertUtils.dp2px(12.0F);
        Drawable drawable = DrawableFactory.roundRectDrawableRes(getContext(), radius, radius, 0, 0,
                R.color.pro_standard_white_ffffff_dark);
        // The rounded white background goes behind the card before the QR code and the images are
        // bound.
        ViewUtils2.setBackgroundAll(drawable, mBgView);
        // 绑定二维码
        bindQrCode();
        // 绑定图片
        bindImages();
        // Set only after bindImages returns, so a load that finishes during binding cannot report
        // ready against a partial mNeedLoadCount.
        mImagesBound = true;
        // 没有需要加载的图片或图片已在绑定时加载完毕，直接调用成功回调
        reportReadyWhenAllLoaded();
    }

    /**
     * 绑定图片，有单图和多图的差别，这里要做判定
     */
    private void bindImages() {
        // 标题后的所有图片
        ArrayList<MomentImageEntity> imgUrls = mChoice.imgUrls;
        if (ObjectUtils.isEmpty(imgUrls)) {
            // The later ready check then compares 0 with 0 and reports at once.
            ViewUtils2.setVisibilityAll(View.GONE, mImageContainer, mCornerMaskView, mAnimatedIv, mIvSingle);
            return;
        }
        // 多图
        if (imgUrls.size() > 1) {
            MomentImageEntity entity = imgUrls.get(0);
            // Example: a screen 2000px tall gives mMaxImageHeight 10000, which is capped here to
            // 9999.
            int maxImageHeight = Math.min(mMaxImageHeight, MAX_IMAGE_HEIGHT);
            int originWidth = entity.origin_width;
            int originHeight = entity.origin_height;
            // 计算等比图片高度
            int picHeight = originWidth > 0 ? originHeight * mImageWidth / originWidth : 0;
            // 第一张图片就超出高度上限，则直接采取单图处理
            if (picHeight > maxImageHeight) {
                // Only the first image is shown in this case; the remaining images are not bound.
                bindSingleImageEntity(imgUrls.get(0));
            } else {
                ViewUtils2.setVisibilityAll(View.GONE, mCornerMaskView, mAnimatedIv, mIvSingle);
                ViewUtils2.setVisibilityAll(View.VISIBLE, mImageContainer);
                mImageContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.share_card_image_divider));
                bindImageList(imgUrls);
            }
        } else {
            // 单图
            bindSingleImageEntity(imgUrls.get(0));
        }
    }

    /**
     * 多图处理逻辑
     */
    private void bindImageList(ArrayList<MomentImageEntity> imageEntityList) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 已绘制入容器中的高度
        int totalHeight = 0;
        // 绑定全部子图
        for (int index = 0; index < imageEntityList.size(); index++) {
            MomentImageEntity entity = imageEntityList.get(index);
            // 获取图片容器宽度
            int containerWidth = mImageWidth;
            int containerHeightLimit = Math.min(MAX_IMAGE_HEIGHT, mMaxImageHeight);
            int picWidth = entity.origin_width;
            int picHeight = entity.origin_height;
            // 构造按宽度等比缩放的高度
            int heightByScaledWidth = Math.round(containerWidth * 1f * picHeight / picWidth);
            // 构造最终高度
            int finalHeight = Math.min(Math.min(heightByScaledWidth, containerHeightLimit), MAX_IMAGE_HEIGHT);
            // 累加已绘制高度
            totalHeight += finalHeight;
            // 累计高度超过上限则不再添加图片
            if (totalHeight > mMaxImageHeight) {
                break;
            }
            // 增加需要加载的图片计数
            ++mNeedLoadCount;
            // 计算按屏幕宽度等比缩放绘制的宽度
            int finalPicWidth = Math.round(finalHeight * 1f * picWidth / containerWidth);
            // gif
            boolean isGif = entity.is_gif;
            // 图片地址
            String picUrl;
            // gif 直接取原图
            if (isGif) {
                picUrl = entity.origin_pic;
            } else {
                // 静态图高度小于裁剪高度，不裁剪
                if (heightByScaledWidth <= containerHeightLimit) {
                    // Images that are not cut request a thumbnail at the source width, capped at
                    // 9999, and at the final height.
                    picUrl = ImageUrlBuilder.buildNorthThumbnailUrl(entity.origin_pic, Math.min(picWidth, MAX_IMAGE_HEIGHT), finalHeight);
                }
                // 图片高度大于裁剪高度，按屏幕宽度做居中裁剪
                else {
                    picUrl = ImageUrlBuilder.buildNorthCropHeight(entity.origin_pic, finalPicWidth);
                }
            }
            // 构造容器
            FrameLayout frameLayout = new FrameLayout(getContext());
            // The one params object sized containerWidth x finalHeight is used for both the image
            // and the corner mask, so the mask covers exactly the image box.
            ViewGroup.LayoutParams containerParams = new FrameLayout.LayoutParams(containerWidth, finalHeight);
            // 主图
            ImageView imageView = new ImageView(getContext());
            // DATA keeps the fetched source on disk rather than the transformed result.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
            // Loaded as a Bitmap so that setResource gets a Bitmap for setImageBitmap. A failure
            // always counts as loaded; a success counts only when a non-null bitmap arrives and
            // the view check passes.
            GlideHelper.withSupportFragment(this)
                    .applyDefaultRequestOptions(options)
                    .asBitmap()
                    .load(picUrl)
                    .placeholder(R.color.dn_placeholder)
                    .error(R.color.dn_placeholder)
                    .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(imageView) {
                        // 加载失败同样计入已加载数量
                        @Override
                        public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            onImageLoaded();
                        }

                        // This callback counts a successful multi-image load.
                        @Override
                        protected void setResource(@androidx.annotation.Nullable Bitmap placeholder) {
                            // 视图失效时不再设置图片
                            if (placeholder != null && !ObjectUtils.isEmpty(imageView)) {
                                imageView.setImageBitmap(placeholder);
                                // 处理图片绘制计数
                                onImageLoaded();
                            }
                        }
                    });
            frameLayout.addView(imageView, containerParams);
            // 角标
            if (isGif) {
                // gif 标签处理
                ImageView tag = new ImageView(getContext());
                tag.setImageResource(ColorUtils.resolveResId(getContext(), R.drawable.pro_ic_gif_label));
                // 角标布局参数
                ViewGroup.LayoutParams tagParams = new FrameLayout.LayoutParams(containerWidth, heightByScaledWidth);
                tagParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tagParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ((FrameLayout.LayoutParams) tagParams).gravity = Gravity.END | Gravity.BOTTOM;
                frameLayout.addView(tag, tagParams);
            }
            // 各图片圆角
            View cornerMask = new View(getContext());
            cornerMask.setBackgroundResource(R.drawable.bg_corner_8dp_white);
            // Added last, so the rounded mask is drawn above the image and the gif badge in the
            // FrameLayout's child order.
            frameLayout.addView(cornerMask, containerParams);
            // 添加容器
            mImageContainer.addView(frameLayout);
        }
    }

    /**
     * 单图复用逻辑
     */
    private void bindSingleImage(boolean isGif, String pic, int picWidth, int picHeight) {
        // 增加需要加载的图片计数
        ++mNeedLoadCount;
        // 获取图片容器宽度
        int containerWidth = mImageWidth;
        int containerHeightLimit = Math.min(MAX_IMAGE_HEIGHT, mMaxImageHeight);
        // 构造按宽度等比缩放的高度
        int heightByScaledWidth = Math.round(containerWidth * 1f * picHeight / picWidth);
        // 构造最终高度
        int finalHeight = Math.min(Math.min(heightByScaledWidth, containerHeightLimit), MAX_IMAGE_HEIGHT);
        // 设置容器
        ViewGroup.LayoutParams params = mIvSingle.getLayoutParams();
        // The layout params from the XML are reused and resized to the computed box before the
        // load starts.
        params.width = containerWidth;
        params.height = finalHeight;
        mIvSingle.setLayoutParams(params);
        // 计算按屏幕宽度等比缩放绘制的宽度
        int finalPicWidth = Math.round(finalHeight * 1f * picWidth / containerWidth);
        // 图片地址
        String picUrl;
        // gif 直接取原图
        if (isGif) {
            picUrl = pic;
        } else {
            // 静态图高度小于裁剪高度，不裁剪
            if (heightByScaledWidth <= containerHeightLimit) {
                picUrl = ImageUrlBuilder.buildNorthThumbnailUrl(pic, Math.min(picWidth, MAX_IMAGE_HEIGHT), finalHeight);
            }
            // 图片高度大于裁剪高度，按屏幕宽度做居中裁剪
            else {
                picUrl = ImageUrlBuilder.buildNorthCropHeight(pic, finalPicWidth);
            }
        }
        // 拉取图片
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        // Loaded as a Drawable rather than a Bitmap, so a gif source can be decoded as a drawable.
        // dontAnimate turns off the transition from the placeholder.
        GlideHelper.withSupportFragment(this)
                .applyDefaultRequestOptions(options)
                .load(picUrl)
                .dontAnimate()
                .placeholder(R.color.dn_placeholder)
                .error(R.color.dn_placeholder)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(mIvSingle) {
                    // 加载失败同样计入已加载数量
                    @Override
                    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        onImageLoaded();
                    }

                    @Override
                    protected void setResource(@androidx.annotation.Nullable Drawable placeholder) {
                        // As in the list path, a load is counted here only when a non-null
                        // drawable is set on a view that passes the check.
                        if (placeholder != null &&!ObjectUtils.isEmpty(mIvSingle)) {
                            mIvSingle.setImageDrawable(placeholder);
                            // 处理图片绘制计数
                            onImageLoaded();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChanged(boolean isDarkModel) {
        super.onDarkModeChanged(isDarkModel);
        // Nothing is refreshed once the hosting activity is finishing or destroyed.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // 触发组件视图暗黑态刷新
        if (mContentListViewBinder != null) {
            BaseQuickAdapter<ChoiceSummary, ChoiceContentListAdapter.ViewHolder> adapter = mContentListViewBinder.getAdapter();
            if (adapter != null) {
                // Both ColorUtils calls run on the summary list adapter, so its rows are redrawn
                // for the new mode.
                ColorUtils.refreshAdapter(adapter);
                ColorUtils.notifyAdapter(adapter);
            }
        }
    }

    /**
     * Used for a single image and also for a multi-image list whose first picture is too tall. It
     * hides the list container first, so only mIvSingle shows.
     */
    private void bindSingleImageEntity(MomentImageEntity entity) {
        // 隐藏多图容器
        mImageContainer.setVisibility(View.GONE);
        // 空值判定
        if (entity == null) {
            return;
        }
        // The gif badge is shown only when the entity is a gif.
        mAnimatedIv.setVisibility(entity.is_gif? View.VISIBLE : View.GONE);
        // 图片复用逻辑
        bindSingleImage(entity.is_gif, entity.origin_pic, entity.origin_width, entity.origin_height);
    }

    /**
     * 获取埋点参数
     */
    @Override
    public Map<String, String> getParams() {
        // With no choice, or a choice with an empty id, the base class parameters are returned
        // unchanged.
        if (mChoice == null || TextUtils.isEmpty(mChoice.id)) {
            return super.getParams();
        }
        // Capacity 2 fits the two keys put below.
        Map<String, String> params = new HashMap<>(2);
        // The tracking_id depends on which activity is on top at the moment of the call, not when
        // the fragment was created.
        params.put("fine_editing_id", mChoice.id);
        // 按当前顶层页面区分 tracking_id
        if (ActivityManager2.getInstance().getTopActivity() instanceof ProChoiceDetailActivity) {
            // 精编详情页
            params.put("tracking_id", "f5db23373a0f671f5a9bb033bc941158");
        } else {
            // 其他页面
            params.put("tracking_id", "b079ceedb675dff9656ffb0e41e634cb");
        }
        return params;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mChoice stays null.
        if (getArguments() == null) {
            return ;
        }
        // 获取精编数据
        mChoice = (ProChoice) getArguments().getSerializable("com.galnera.arg_data");
        // Spans are applied once here, before any view exists, so the views bound later use the
        // processed choice.
        if (mChoice != null) {
            // 预处理精编内容
            ProChoiceSpanFunc.applySpans(mChoice);
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 屏幕宽度、高度
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();
        // Example: a screen 2000px tall gives 10000, the cap on the summed multi-image height.
        // mImageWidth is the screen width minus 80dp, for example 1080 - 240 = 840px at 3x
        // density. Both values must be set before bindContent, because the image sizing reads
        // them.
        mMaxImageHeight = mScreenHeight * MAX_SCREEN_HEIGHT_RATIO;
        // 图片宽度，屏幕宽度减去两侧留白
        mImageWidth = mScreenWidth - ConvertUtils.dp2px(MARGIN_DP);

        // 内容部分
        bindContent();
    }

    @Override
    public View getShareView() {
        // The fragment's whole root view is returned as the share view.
        return getView();
    }
}
