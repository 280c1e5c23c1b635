/*
 * Builds and drives a share bottom sheet that shows platform icons, copy-link, save-to-gallery, QR
 * code, text and font-size controls, each switched on or off before showing. The constructor fixes
 * the order: it creates the sheet, binds the inflated layout into it, then attaches click and
 * dismiss handlers. Callers configure the dialog through chained setters and then call show. show
 * waits on the privacy gate and applies the stored flags just before the sheet appears. Taps go
 * out through listener fields that are read at tap time, and every dismissal is passed on to each
 * registered dismiss listener.
 */
package com.galnera.widget.bottomsheet.sharev2;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.FloatRange;

import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.qrshare.QrShareClickListener;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.BottomSheetDialog;
import com.galnera.widget.bottomsheet.readextensions.CopyUrlListener;
import com.galnera.widget.bottomsheet.readextensions.GearListener;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import subscriber.ClickConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;

public class ShareBottomDialog {

    /**
     * Left null by createBottomSheet when activity is null; several methods check for that before
     * using it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Activity                  activity;
    private ShareBottomDialogListener shareListener;
    private ShareShowListener         showListener;
    private CopyUrlListener           copyUrlListener;
    private QrShareClickListener      qrShareListener;
    private GearListener              gearListener;

    /**
     * Created on the first addOnDismissListener call; null means no listener has registered.
     */
    private List<DialogInterface.OnDismissListener> dismissListeners;
    private boolean cancelable;
    @Bind(R.id.ll_share_app)
    LinearLayout mShareAppLl;
    @Bind(R.id.iv_image)
    ImageView    mImageIv;
    @Bind(R.id.tv_qrcode_bottom_text)
    TextView     mQRCodeBottomTextTv;
    @Bind(R.id.share_layout)
    LinearLayout mShareLayout;
    @Bind(R.id.iv_share_close)
    ImageView    mShareClose;
    @Bind(R.id.ll_share_show_text)
    LinearLayout mShareShowTextLl;
    @Bind(R.id.tv_once_line)
    TextView     mOnceLineTv;
    @Bind(R.id.ll_progress)
    LinearLayout mProgressLayout;

    @Bind(R.id.ll_content)
    LinearLayout mContentBgLayout;

    @Bind(R.id.iv_qq)
    ImageView  mQQIv;
    @Bind(R.id.ll_qq)
    LinearLayout mQQLl;
    @Bind(R.id.iv_wechat_friend)
    ImageView  mWechatFriendIv;
    @Bind(R.id.iv_wechat_cycle)
    ImageView  mWechatCycleIv;
    @Bind(R.id.iv_wechat_work)
    ImageView mWechatWorkIv;
    @Bind(R.id.ll_copy_url)
    LinearLayout mCopyUrlLl;
    @Bind(R.id.iv_weibo)
    ImageView   mWeiboIv;
    @Bind(R.id.ll_weibo)
    LinearLayout mWeiboLl;
    @Bind(R.id.iv_more)
    ImageView   mSystemIv;
    @Bind(R.id.ll_more_all)
    LinearLayout mSystemLl;
    @Bind(R.id.iv_save_to_gallery)
    ImageView mSaveToGalleryIv;
    @Bind(R.id.ll_save_to_gallery)
    LinearLayout mSaveToGalleryLl;
    @Bind(R.id.share_make_picture)
    View         mShareMakePictureView;
    @Bind(R.id.indicator_sb)
    IndicatorSeekBar mIndicatorSeekBar;
    @Bind(R.id.iv_close)
    ImageView        mShareCloseIv;
    @Bind(R.id.share_title_layout)
    View             mTopCloseLayout;
    @Bind(R.id.fl_close)
    View             mBottomCloseLayout;
    @Bind(R.id.font_size_layout)
    View             mFontSizeLayout;

    /**
     * 复制连接
     */
    private boolean copyUrlVisible;
    /**
     * Like copyUrlVisible and fontSizeMode, this is read only when showDialog runs, so it must be
     * set before show to take effect.
     */
    private boolean saveToGalleryVisible;
    private boolean fontSizeMode;
    private boolean shareAppShown;
    private ImmersionBar immersionBar;

    /**
     * The three calls can't be reordered: initViews hands the layout to bottomSheetDialog, and
     * initListeners needs both the sheet and the bound views.
     */
    public ShareBottomDialog(Activity activity) {
        this.activity = activity;
        createBottomSheet();
        initViews();
        initListeners();
        // If ImmersionBar setup fails, the error is logged and immersionBar stays null. showDialog
        // and dismiss check for null, so the sheet still works without navigation-bar styling.
        try {
            immersionBar = ImmersionBar.with(activity, bottomSheetDialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                    .navigationBarDarkIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setDim, this does nothing when there is no sheet.
     */
    public ShareBottomDialog setCancelableOutside(boolean cancelableOutside) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setCanceledOnTouchOutside(cancelableOutside);
        }
        return this;
    }

    public ShareBottomDialog setDim(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        bottomSheetDialog.setDimAmount(dimAmount);
        return this;
    }

    public void setQrShareListener(QrShareClickListener qrShareListener) {
        this.qrShareListener = qrShareListener;
    }

    public ShareBottomDialog setShareListener(@NonNull ShareBottomDialogListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public ShareBottomDialog setOnClickSharePlatformListener(@NonNull OnClickSharePlatformListener listener) {
        return setShareListener(listener);
    }

    public ShareBottomDialog setOnCopyUrlListener(@NonNull CopyUrlListener copyUrlListener) {
        return setCopyUrlListener(copyUrlListener);
    }

    public ShareBottomDialog setCopyUrlListener(@NonNull CopyUrlListener copyUrlListener) {
        this.copyUrlListener = copyUrlListener;
        return this;
    }

    public ShareBottomDialog setShowListener(@NonNull ShareShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public void setGearListener(GearListener gearListener) {
        this.gearListener = gearListener;
    }

    /**
     * The seek bar reports a zero-based gear, while the stored article font size is one-based:
     * index 2 becomes size 3, the reverse of the minus one applied on restore. The size is saved
     * only when a gear listener is set.
     */
    private void onGearChanged(int index) {
        if (gearListener != null) {
            gearListener.onGearChanged(index + 1);
            GalneraSpCache.setArticleFontSize(index + 1);
        }
    }

    public ShareBottomDialog setPlatformSources(@NonNull List<SHARE_MEDIA> medias) {
        return setShareTargets(medias);
    }

    /**
     * A platform icon stays visible only if its app is installed and it is listed in medias;
     * otherwise its parent container is hidden. For example, medias [WEIXIN, MORE] with WeChat
     * installed keeps only the WeChat friend entry and the system entry. The system entry's
     * visibility depends purely on whether MORE is listed. LINE can only switch the poster view
     * on; leaving it out never hides it.
     */
    public ShareBottomDialog setShareTargets(@NonNull List<SHARE_MEDIA> medias) {
        Map<SHARE_MEDIA, ImageView> shareMedias = new HashMap<>(5);
        shareMedias.put(SHARE_MEDIA.QQ, mQQIv);
        shareMedias.put(SHARE_MEDIA.SINA, mWeiboIv);
        shareMedias.put(SHARE_MEDIA.WXWORK, mWechatWorkIv);
        shareMedias.put(SHARE_MEDIA.WEIXIN, mWechatFriendIv);
        shareMedias.put(SHARE_MEDIA.WEIXIN_CIRCLE, mWechatCycleIv);
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        // HashMap order is unspecified, but each platform is handled on its own, so the order
        // doesn't matter.
        for (SHARE_MEDIA share : shareMedias.keySet()) {
            ImageView imageView = shareMedias.get(share);
            if (shareAPI.isInstall(activity, share) && medias.contains(share)) {

                bindShareClick(imageView, share);
            } else {
                ((View) imageView.getParent()).setVisibility(View.GONE);
            }
        }

        ((View) mSystemIv.getParent()).setVisibility(medias.contains(SHARE_MEDIA.MORE) ? View.VISIBLE : View.GONE);
        if (medias.contains(SHARE_MEDIA.LINE)) {
            //生成海报分享
            mShareMakePictureView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setFontSizeMode(boolean fontSizeMode) {
        this.fontSizeMode = fontSizeMode;
    }

    public boolean isFontSizeMode() {
        return fontSizeMode;
    }

    public void setSaveToGalleryVisible(boolean saveToGalleryVisible) {
        this.saveToGalleryVisible = saveToGalleryVisible;
    }

    public boolean isSaveToGalleryVisible() {
        return saveToGalleryVisible;
    }

    public ShareBottomDialog setShowCopyUrl(boolean visible) {
        return setCopyUrlVisible(visible);
    }

    /**
     * 设置复制连接是否可见
     */
    public ShareBottomDialog setCopyUrlVisible(boolean visible) {
        this.copyUrlVisible = visible;
        return this;
    }

    /**
     * The height can only be known once the section is laid out, so a one-shot global layout
     * listener sets peek and expanded height to 324dp plus the measured height, then removes
     * itself. At density 3 with a 200px section, that gives 972 + 200 = 1172px.
     */
    public ShareBottomDialog showShareAppLayout() {
        shareAppShown = true;
        mShareAppLl.setVisibility(View.VISIBLE);
        mFontSizeLayout.setVisibility(View.GONE);
        mShareAppLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomSheetDialog.setPeekHeight(CommonUtils.dpToPx(324) + mShareAppLl.getHeight());
                bottomSheetDialog.setExpandedHeight(CommonUtils.dpToPx(324) + mShareAppLl.getHeight());
                mShareAppLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return this;
    }

    /**
     * 扫码分享
     *
     * @param imageUrl  图片链接
     * @param bottomTxt 二维码下方文字
     */
    public ShareBottomDialog showQrCode(String imageUrl, String bottomTxt) {
        shareAppShown = true;
        mShareAppLl.setVisibility(View.VISIBLE);
        mFontSizeLayout.setVisibility(View.GONE);
        // The QR image is fixed at a 140dp square before loading.
        int widthAndHeight = com.blankj.utilcode.util.ConvertUtils.dp2px(140.0F);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
        mImageIv.setLayoutParams(lp);
        // Clears any earlier image, so an old code is not shown while Glide loads the new URL.
        mImageIv.setImageBitmap(null);
        // An empty URL or an empty bottom text hides that part instead of leaving a blank gap.
        mImageIv.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        mQRCodeBottomTextTv.setVisibility(TextUtils.isEmpty(bottomTxt) ? View.GONE : View.VISIBLE);
        mQRCodeBottomTextTv.setText(bottomTxt);
        GlideHelper.withContext(mImageIv.getContext())
                .load(imageUrl)
                .into(mImageIv);
        mShareAppLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomSheetDialog.setPeekHeight(CommonUtils.dpToPx(324) + mShareAppLl.getHeight());
                bottomSheetDialog.setExpandedHeight(CommonUtils.dpToPx(324) + mShareAppLl.getHeight());
                mShareAppLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return this;
    }

    /**
     * Goes through the privacy gate; the sheet appears only when runWhenPrivacyAgreed invokes the
     * callback.
     */
    public void show() {
        checkPrivacyThenShow();
    }

    public void checkPrivacyThenShow() {
        PrivacyPolicyManager.runWhenPrivacyAgreed(this::showAfterPrivacyCheck);
    }

    /**
     * Returns Unit so it matches the Kotlin function type that runWhenPrivacyAgreed takes; the
     * return value carries nothing.
     */
    private Unit showAfterPrivacyCheck() {
        showDialog();
        return null;
    }

    public void showProgressBar() {
        showProgress();
    }

    public void showProgress() {
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same one-shot height pass as showShareAppLayout, but measures the text block. Both
     * passes set the heights outright rather than adding to them, so when both sections are used,
     * the pass that runs last decides the height.
     */
    public ShareBottomDialog showText(@NonNull CharSequence text) {
        mShareShowTextLl.setVisibility(View.VISIBLE);
        mOnceLineTv.setText(text);
        mShareAppLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomSheetDialog.setPeekHeight(CommonUtils.dpToPx(324) + mShareShowTextLl.getHeight());
                bottomSheetDialog.setExpandedHeight(CommonUtils.dpToPx(324) + mShareShowTextLl.getHeight());
                mShareAppLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return this;
    }

    /**
     * Adds 30dp to the current peek height and uses the sum for both peek and expanded height, so
     * each call grows the sheet again. At density 3, a peek of 1172px becomes 1262px, then 1352px.
     * A layout listener that fires afterwards overwrites the result.
     */
    public void adjustHeight() {
        if (mContentBgLayout != null) {
            int peekHeight = bottomSheetDialog.getPeekHeight() + com.blankj.utilcode.util.ConvertUtils.dp2px(30.0F);
            int expandedHeight = bottomSheetDialog.getPeekHeight() + com.blankj.utilcode.util.ConvertUtils.dp2px(30.0F);
            bottomSheetDialog.setPeekHeight(peekHeight);
            bottomSheetDialog.setExpandedHeight(expandedHeight);
        }
    }

    /**
     * Listeners are kept in the order added and duplicates are allowed; each one is called on
     * every dismissal.
     */
    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    /**
     * Applies the stored flags to the views on every show. These steps only switch views on, or
     * for save-to-gallery swap which entries show, so clearing a flag later does not undo an
     * earlier show.
     */
    private void showDialog() {
        if (copyUrlVisible) {
            mCopyUrlLl.setVisibility(View.VISIBLE);
        }

        if (isSaveToGalleryVisible()) {
            // 隐藏默认的分享
            mQQLl.setVisibility(View.GONE);
            mWeiboLl.setVisibility(View.GONE);
            mSystemLl.setVisibility(View.GONE);
            mSaveToGalleryLl.setVisibility(View.VISIBLE);
        }

        if (isFontSizeMode()) {
            // Font-size mode moves the close control from the bottom to the top title bar and
            // shows the gear seek bar.
            mBottomCloseLayout.setVisibility(View.GONE);
            mFontSizeLayout.setVisibility(View.VISIBLE);
            mTopCloseLayout.setVisibility(View.VISIBLE);
        }

        // Showing is skipped for a finishing activity, and onShown fires only when show was
        // actually called.
        if (activity != null && !activity.isFinishing() && bottomSheetDialog != null) {
            bottomSheetDialog.show();
            if (showListener != null) {
                showListener.onShown();
            }
        }

        // This runs even when the show above was skipped.
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    public ShareBottomDialog expand() {
        bottomSheetDialog.expand();
        return this;
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Both close buttons, copy-link and save-to-gallery all end here. ImmersionBar is destroyed
     * even if the sheet was not showing. Dismissing the sheet reaches dispatchDismiss through the
     * listener set in initListeners.
     */
    public void dismiss() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    public void hideProgressBar() {
        hideProgress();
    }

    public void hideProgress() {
        mProgressLayout.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return bottomSheetDialog != null && bottomSheetDialog.isShowing();
    }

    private void setDialogContent(View contentView) {
        bottomSheetDialog.setContentView(contentView);
    }

    /**
     * throttleFirst lets the first tap through and drops further taps for one second, so a double
     * tap shares once. shareListener is read when the tap arrives, so it can be set after binding.
     */
    private void bindShareClick(@NonNull View view, @NonNull final SHARE_MEDIA media) {
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ClickConsumer<Void>() {
                            @Override
                            public void accept(Void v) {
                                if (shareListener != null) {
                                    shareListener.onShareSelected(ShareBottomDialog.this, media);
                                }
                            }
                        }
                );
    }

    private void createBottomSheet() {
        if (activity == null) {
            return;
        }
        // Peek and expanded height both start at 324dp, the same base the layout listeners later
        // add measured heights to.
        bottomSheetDialog = new BottomSheetDialog(activity,
                R.style.NavigationBarDialog,
                CommonUtils.dpToPx(324),
                CommonUtils.dpToPx(324));
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        // Inflated without a parent; the sheet supplies one when setDialogContent runs.
        View root = LayoutInflater.from(activity).inflate(
                R.layout.layout_bottom_share_dialog, null);
        // Fills every @Bind field through the generated binder, which throws if the layout lacks
        // any of the ids.
        ButterKnife.bind(this, root);
        // fl_close is the same view as mBottomCloseLayout; the bottom and top close buttons both
        // just dismiss.
        root.findViewById(R.id.fl_close).setOnClickListener(v -> onBottomCloseClick(v));
        mShareCloseIv.setOnClickListener(v -> onTopCloseClick(v));
        setDialogContent(root);
    }

    private void initListeners() {
        // Sends every dismissal of the sheet, however it is triggered, to the registered
        // listeners.
        bottomSheetDialog.setOnDismissListener(dialog -> dispatchDismiss(dialog));

        setupShareTargets();

        ViewClickUtils.debouncedClicksWithDelay(mCopyUrlLl, 1000L)
                .subscribe(v -> onCopyUrlClick(v));

        ViewClickUtils.debouncedClicksWithDelay(mSaveToGalleryLl, 1000L)
                .subscribe(v -> onSaveToGalleryClick(v));

        // 字体大小
        mIndicatorSeekBar.setGear(GalneraSpCache.getArticleFontSize() - 1);
        // Gear changes go to onGearChanged, which converts back to one-based before saving, so a
        // stored 3 round-trips through gear 2.
        mIndicatorSeekBar.setOnGearChangeListener(index -> onGearChanged(index));
    }

    /**
     * 配置分享目标
     */
    private void setupShareTargets() {
        // For a dead activity this does nothing, leaving every platform entry visible but with no
        // click handler.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        Map<SHARE_MEDIA, ImageView> shareMedias = new HashMap<>(5);
        shareMedias.put(SHARE_MEDIA.QQ, mQQIv);
        shareMedias.put(SHARE_MEDIA.SINA, mWeiboIv);
        shareMedias.put(SHARE_MEDIA.WXWORK, mWechatWorkIv);
        shareMedias.put(SHARE_MEDIA.WEIXIN, mWechatFriendIv);
        shareMedias.put(SHARE_MEDIA.WEIXIN_CIRCLE, mWechatCycleIv);
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        // Installed apps get a click handler; for missing ones, the icon's parent container is
        // hidden.
        for (SHARE_MEDIA share : shareMedias.keySet()) {
            ImageView imageView = shareMedias.get(share);
            if (shareAPI.isInstall(activity, share)) {
                bindShareClick(imageView, share);
            } else {
                ((View) imageView.getParent()).setVisibility(View.GONE);
            }
        }

        // System share and poster generation get click handlers whatever apps are installed; their
        // visibility is decided in setShareTargets.
        bindShareClick(mSystemIv, SHARE_MEDIA.MORE);
        //生成海报分享
        bindShareClick(mShareMakePictureView, SHARE_MEDIA.LINE);
    }

    private void onBottomCloseClick(View v) {
        dismiss();
    }

    private void onTopCloseClick(View v) {
        dismiss();
    }

    /**
     * Passes the wrapped sheet, not the dialog argument, to each listener; with no listeners
     * registered this does nothing.
     */
    private void dispatchDismiss(DialogInterface dialog) {
        if (dismissListeners != null) {
            for (DialogInterface.OnDismissListener listener : dismissListeners) {
                listener.onDismiss(bottomSheetDialog);
            }
        }
    }

    /**
     * Dismisses the sheet before calling back, so the callback runs after the sheet has been asked
     * to close.
     */
    private void onCopyUrlClick(Void v) {
        dismiss();
        if (copyUrlListener != null) {
            copyUrlListener.onCopyUrl();
        }
    }


    /**
     * Save-to-gallery reports through the QR share listener, not the share listener.
     */
    private void onSaveToGalleryClick(Void v) {
        dismiss();
        if (qrShareListener != null) {
            qrShareListener.onClick();
        }
    }

}
