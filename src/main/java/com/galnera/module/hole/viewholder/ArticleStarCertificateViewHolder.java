/*
 * Shows a ranking certificate card in a list and lets the user share a screenshot of it. bind
 * fills in the user name, the work title, an optional period line and a QR code built from the
 * item's share URL, then either switches to the share layout or logs an exposure. Sharing runs
 * from showShareDialog through share and generateBitmapReal, which saves a PNG of the card off the
 * main thread, and then on to shareInternal and shareReal. The chosen platform, the dialog and the
 * saved file stay in fields between these asynchronous steps. A missing storage permission
 * re-enters the chain through permissionListener, keyed by REQUEST_FILE or REQUEST_SHARE.
 */
package com.galnera.module.hole.viewholder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.SharePreviewBottomDialog;
import com.galnera.component.sharecard.ShareScreenshotUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.hole.bean.ArticleStar;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CacheFilePath;
import com.galnera.utils.Check;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.LogUtil;
import com.galnera.utils.SaveBitmapToGallery;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 上周榜单 证书分享型的 holder
 */
public class ArticleStarCertificateViewHolder extends BaseListViewHolder {

    public static final int LAYOUT_RES_ID = R.layout.item_article_star_certificate;

    private static final String TAG = "ArticleStarCertificateV";

    /**
     * These request codes only need to differ from each other; permissionListener uses them to
     * decide whether to resume saving the picture or sharing it.
     */
    private static final int REQUEST_FILE = 6666;
    private static final int REQUEST_SHARE = 6667;

    View mSeeListTv;

    /**
     * Shown only in the share layout; showShareViews and showNormalViews always set it opposite to
     * mShareTv.
     */
    View mGroup;
    ImageView mIvQrCode;
    TextView mUserNameTv;
    TextView mDescTv;

    /**
     * Set by the save callback and read later by shareReal, possibly after a permission
     * round-trip; a null value means no picture was saved and shareReal does nothing.
     */
    private File mShareFile;
    private SHARE_MEDIA mCurrentShareMedia;
    private SharePreviewBottomDialog mShareBottomDialog;

    public ArticleStarCertificateViewHolder(View itemView) {
        super(itemView);

        // mSeeListTv is read here, so it must already be set when the super constructor returns.
        ViewClick.clicks(mSeeListTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // 点击查看榜单
                EventBus.getDefault().post(new Event("com.galnera.actions_hide_list_dialog"));
                traceOnClickViewList();
                BaseUMTracker.track("dongdong", "作嗅之星榜单，上榜证书-点击查看榜单的次数");
            }
        });
    }

    @Override
    public void bind(MultiItemEntity entity) {
        super.bind(entity);
        // Other item types return before any view is changed.
        if (entity instanceof ArticleStar == false) {
            return;
        }

        ArticleStar articleStar = (ArticleStar) entity;
        UserManager manager = UserManager.getInstance();

        if (Check.isNull(articleStar, manager)) {
            return;
        }

        mUserNameTv.setText(manager.getUsername());
        mWorksNameTv.setText(articleStar.worksName);

        // The period line is hidden when period_num is null or empty; otherwise period_num is
        // formatted into xiu_star_share_desc, so "12" fills that template's placeholder.
        if (TextUtils.isEmpty(articleStar.period_num)) {
            ViewHelper.setVisibility(View.GONE, mDescTv);
        } else {
            ViewHelper.setVisibility(View.VISIBLE, mDescTv);
            mDescTv.setText(mContext.getString(R.string.xiu_star_share_desc, articleStar.period_num));
        }

        // showQrCode reads the item from mItem rather than from the local articleStar.
        showQrCode();

        // Certificate items switch straight to the share layout; other items only record an
        // exposure event.
        if (isArticleStarCertificate()) {
            showShareStyles();
        } else {
            trackOnExposure();
        }
    }

    private void trackOnExposure() {
        // 上周榜单证书卡片（弹窗）的曝光
        try {
            // Tracking errors are caught and printed, so a logging failure cannot break binding.
            HaAgent.onEvent(GalreNiaFactory.createExposureLog(
                    HaUtils.getActivityPageName(mActivity),
                    HaUtils.getActivityPrePage(mActivity),
                    Param.createPvParams("0", null, "上周榜单证书卡片（弹窗）的曝光")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void showFullTitle() {
        if (mWorksNameTv == null) {
            return;
        }

        if (mItem instanceof ArticleStar == false) {
            return;
        }

        final ArticleStar articleStar = (ArticleStar) mItem;
        // The current height, still limited by the earlier max lines, is the starting point of the
        // expand animation.
        mShortTitleHeight = mWorksNameTv.getMeasuredHeight();
        // 显示全部，这样才能测量到全文的高度
        mWorksNameTv.setMaxLines(Integer.MAX_VALUE);
        mWorksNameTv.setText(articleStar.worksName);

        // The new height is known only after the next layout pass, which is why the measurement is
        // posted.
        mWorksNameTv.post(new Runnable() {
            @Override
            public void run() {
                // 当视图的布局发生改变后，测量全文的高度
                mFullTitleHeight = mWorksNameTv.getMeasuredHeight();
                // For example, a short height of 60 px and a full height of 100 px animate the
                // item by 40 px; equal heights skip the animation.
                final int different = mFullTitleHeight - mShortTitleHeight;

                // 高度没有变大时不需要展开动画
                if (different <= 0) {
                    return;
                }

                setHeightWithAnimator(different);
            }
        });
    }

    @Override
    protected void showShareViews() {
        // This casts itemView to ViewGroup and restyles its first child, the same view that
        // generateBitmapReal captures, so the item's root must be a ViewGroup.
        ViewHelper.setBackgroundResource(
                ViewUtils.getResource(mContext,
                        R.drawable.shape_8_circle_excellent_share_bg), ((ViewGroup) itemView).getChildAt(0));
        ViewHelper.setVisibility(View.VISIBLE, mGroup);
        ViewHelper.setVisibility(View.GONE, mShareTv);
    }

    @Override
    protected void showNormalViews() {
        ViewHelper.setVisibility(View.GONE, mGroup);
        ViewHelper.setVisibility(View.VISIBLE, mShareTv);
    }

    @Override
    public void showShareDialog() {
        Activity activity = ActivityUtils.getActivityByContext(mContext);

        // Returns without a dialog when the context does not resolve to a live activity.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        SharePreviewBottomDialog dialog = new SharePreviewBottomDialog(activity);
        // The dialog shows the save toggle, hides the picture option, uses no dim and ignores
        // outside taps; its share listener shows progress and then starts the save-and-share
        // chain.
        dialog.setDimAmount(0f)
                .setCanceledOnTouchOutside(false)
                .setSaveVisibility(View.VISIBLE)
                .enableSaveToggle()
                .setMakePictureVisibility(View.GONE)
                .setCloseAlignRule(21)
                .setShareListener((shareDialog, shareMedia) -> {
                    shareDialog.showProgress();
                    share(shareDialog, shareMedia);
                })
                .show();

        // The listener is added after show, so it covers later dismissals, including the one the
        // save callback triggers. Certificates close the ranking dialog; other cards restore their
        // height and the normal layout.
        dialog.addOnDismissListener(dialogInterface -> {
            // 如果是上榜证书
            if (isArticleStarCertificate()) {
                EventBus.getDefault().post(new Event("com.galnera.actions_close_rank_dialog"));
            } else {
                resumeHeightWithAnimator();
                showNormalViews();
                showOtherCard();
                showCloseIcon();
            }
        });

        // Only the non-certificate card counts this click, matching bind, where only that card
        // logs an exposure.
        if (!isArticleStarCertificate()) {
            // 点击去晒一下的次数
            trackOnClickToShare();
            BaseUMTracker.track("dongdong", "作嗅之星榜单，上榜证书-点击去晒一下的次数");
        }
    }

    public void share(SharePreviewBottomDialog dialog, SHARE_MEDIA shareMedia) {
        // These are kept in fields because the picture is saved asynchronously and may wait on a
        // permission request; a second share overwrites them.
        mCurrentShareMedia = shareMedia;
        mShareBottomDialog = dialog;

        generateBitmapReal();
    }

    private void showQrCode() {
        try {
            if (mItem instanceof ArticleStar == false) {
                return;
            }

            ArticleStar articleStar = (ArticleStar) mItem;

            if (articleStar.shareInfo == null) {
                return;
            }
            // At a density of 3, the 54 dp side becomes 162 px. Runtime failures from the
            // generator are printed and leave the image unchanged.
            int w = ConvertUtils.dp2px(54);
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(articleStar.shareInfo.share_url, w);
            mIvQrCode.setImageBitmap(bitmap);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void generateBitmapReal() {
        final String sharePath = CacheFilePath.SHARE_CARD_PATH;
        final File shareFile = new File(sharePath);

        // When the share directory is missing and cannot be created, the permission path takes
        // over; after a grant, permissionListener calls this method again from the start.
        if (!shareFile.exists()) {
            if (!shareFile.mkdirs()) {
                // 请求权限
                requestPermission();
                return;
            }
        }

        // Captures the same first child that showShareViews restyles.
        View rootGroup = ((ViewGroup) itemView).getChildAt(0);
        Observable<Bitmap> observable = ShareScreenshotUtils.measureAndGenerateBitmap(rootGroup);
        // Only a BaseActivity can end the chain on DESTROY; with other hosts the chain runs until
        // it completes.
        if (mActivity instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) mActivity).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.map(new Func1<Bitmap, File>() {
            @Override
            public File call(Bitmap bitmap) {
                // The directory is checked again on the worker thread before writing; returning
                // null means no file, which turns shareReal into a no-op.
                if (!shareFile.exists()) {
                    if (!shareFile.mkdirs()) {
                        Toasts.showShort(R.string.share_failed);
                        LogUtil.e(TAG, "拥有存储权限，创建目录失败");
                        return null;
                    }
                }

                // Naming the file by the current millisecond gives each share its own file.
                final String filePath = System.currentTimeMillis() + ".png";
                File file = new File(shareFile, filePath);
                boolean result = ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG);
                if (result) {
                    return file;
                } else {
                    LogUtil.e(TAG, "保存图片到文件失败：" + file.getAbsolutePath());
                }

                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<File>() {
                    @Override
                    public void onCall(File file) {
                        // A null file from a failed save is stored as well, so shareReal skips the
                        // share.
                        mShareFile = file;
                        shareInternal();
                        // Closing the dialog only after shareInternal lets shareReal read the
                        // dialog's save toggle first when no permission prompt is needed.
                        if (mShareBottomDialog != null) {
                            mShareBottomDialog.hideProgress();
                            mShareBottomDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e(TAG, "分享失败，异常信息：" + e.getMessage());
                        if (mShareBottomDialog != null) {
                            mShareBottomDialog.hideProgress();
                            mShareBottomDialog.dismiss();
                        }
                    }
                });
    }

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Without a context, the rationale dialog is skipped.
            if (mContext == null) {
                return;
            }

            AndPermission.rationaleDialog(mContext, rationale)
                    .show();
        }
    };

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // REQUEST_FILE restarts the save; REQUEST_SHARE goes straight to shareReal because the
            // file is already saved.
            switch (requestCode) {
                case REQUEST_FILE:
                    generateBitmapReal();
                    break;
                case REQUEST_SHARE:
                    shareReal();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_FILE:
                case REQUEST_SHARE:
                    LogUtil.e(TAG, mContext.getString(R.string.req_permission_fail));
                    break;
                default:
                    break;
            }

            if (mActivity == null) {
                return;
            }

            // Only a permanently denied permission leads to the settings dialog; a plain denial is
            // just logged.
            if (AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
                Utils.showDialogToSetting(mActivity, mActivity.getString(R.string.permissions_photo_title),
                        mActivity.getString(R.string.permissions_photo_msg));
            }
        }
    };

    private void requestPermission() {
        if (mContext == null) {
            return;
        }

        // If storage permission is already granted, the directory failure has another cause, so
        // the share fails with a toast instead of asking again.
        if (AndPermission.hasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toasts.showShort(R.string.share_failed);
            LogUtil.e(TAG, "拥有存储权限，创建目录失败");
        } else {
            AndPermission.with(mContext)
                    .requestCode(REQUEST_FILE)
                    .permission(Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(rationaleListener)
                    .start();
        }
    }

    private void shareInternal() {
        if (mContext == null) {
            return;
        }

        // Only QQ is checked for storage permission here; every other platform goes straight to
        // shareReal.
        if (mCurrentShareMedia == SHARE_MEDIA.QQ) {
            if (!AndPermission.hasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // QQ 分享需要存储权限，所以在此请求
                AndPermission.with(mContext)
                        .requestCode(REQUEST_SHARE)
                        .permission(Permission.STORAGE)
                        .callback(permissionListener)
                        .rationale(rationaleListener)
                        .start();
                return;
            }
        }

        shareReal();
    }

    private void shareReal() {
        try {
            // Nothing is shared unless there is both a saved file and an activity.
            if (mShareFile != null && mActivity != null) {
                ShareHelper helper = new ShareHelper(mActivity);
                helper.setPlatform(mCurrentShareMedia);
                helper.setImageFile(mShareFile);
                helper.shareImage();

                // With the save toggle on, the file is also passed to SaveBitmapToGallery, but
                // only when the context resolves to a BaseActivity.
                if (mShareBottomDialog != null && mShareBottomDialog.isSaveSelected()) {
                    Activity activity = ActivityUtils.getActivityByContext(mContext);
                    if (!(activity instanceof BaseActivity)) {
                        return;
                    }

                    SaveBitmapToGallery.save((BaseActivity) activity, mShareFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void traceOnClickViewList() {
        // No click is logged unless the context resolves to a live activity; logging errors are
        // printed, not thrown.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }

        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(ContextCompactUtils.getActivity(mContext)),
                    HaUtils.getActivityPrePage(ContextCompactUtils.getActivity(mContext)),
                    Param.createClickParams("上周榜单证书-点查看榜单的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackOnClickToShare() {
        // Same guard as traceOnClickViewList: no live activity, no click log.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }

        try {
            HaAgent.onEvent(GalreNiaFactory.createClickLog(
                    HaUtils.getActivityPageName(ContextCompactUtils.getActivity(mContext)),
                    HaUtils.getActivityPrePage(ContextCompactUtils.getActivity(mContext)),
                    Param.createClickParams("上周榜单证书-点去晒一下的次数")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
