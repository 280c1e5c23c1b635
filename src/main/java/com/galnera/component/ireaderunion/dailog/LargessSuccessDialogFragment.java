/*
 * Shows a non-cancelable dialog card with the author's avatar, name and thank-you text, taken from
 * a BaseIReaderResponse passed in the arguments, and offers close, copy-link and two share
 * buttons. The response's object type picks one of two share paths. For object type 8, an
 * off-screen card view is rendered into a PNG under the share cache directory and that image is
 * shared. For any other type a link is shared; for a non-free item in a pay column that the reader
 * may access, a fresh share URL is first fetched from the server. Both paths share
 * mCurrentShareClickView and the progress dialog: the button is disabled while work runs and
 * re-enabled, with progress closed, on completion, error, cancel or stop, and a failed directory
 * creation leads to a storage permission request whose callback resumes the interrupted step.
 */
package com.galnera.component.ireaderunion.dailog;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.Toasts;
import com.galnera.common.datarepo.CommonDateRepo;
import com.galnera.component.ireaderunion.MomentMakeCardViewBinder;
import com.galnera.component.ireaderunion.entity.BaseIReaderResponse;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ShareVip;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.IResourceLoader;
import com.galnera.component.sharecard.ShareScreenshotUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CacheFilePath;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LargessSuccessDialogFragment extends BaseDialogFragment implements UMShareListener {

    private static final String TAG = "LargessSuccessDialogFragment";

    /**
     * permissionListener uses these request codes to pick the step to resume: REQUEST_FILE re-runs
     * the bitmap save and REQUEST_SHARE re-runs the image share.
     */
    public static final int REQUEST_FILE = 6666;
    public static final int REQUEST_SHARE = 6667;

    /**
     * Read once when the class loads and applied as the window dim amount in onStart through
     * getDimAmount.
     */
    private static final float DIM = ViewUtils.getMaskAlpha();

    /**
     * These fields are set by the generated ViewBinder during onCreateView, so they are null
     * before that call.
     */
    ImageView mBackIv;
    ImageView mAvatarIv;
    TextView mTitleTv;
    TextView mNameTv;
    TextView mThankTextTv;
    ImageView mWechatFriendIv;
    ImageView mWechatCycleIv;
    ViewGroup mReadCopyUrAll;
    ImageView mReadCopyUrIv;

    private boolean isShare;
    /**
     * Holds the last share button tapped. banShareViewClick and recoveryShareView toggle only this
     * view, so tapping the other button replaces it.
     */
    private View mCurrentShareClickView;
    /**
     * Platform for the image share. It is set in momentShare and read after the asynchronous save
     * and after any permission round trip.
     */
    private SHARE_MEDIA mCurrentShareMedia;
    private BaseIReaderResponse mBaseIReaderResponse;
    /**
     * Card view built in initViews, and only for object type 8 with moment data. While it is null
     * no share image can be generated.
     */
    private MomentMakeCardViewBinder mMomentMakeCardViewBinder;
    private HXProgressDialog mProgressDialog;
    /**
     * PNG written by generateBitmapReal, or null when saving failed, in which case shareReal ends
     * the share.
     */
    private File mShareFile;

    /**
     * Shows the permission library's explanation dialog when a request needs a rationale.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> {
        com.yanzhenjie.permission.AndPermission.rationaleDialog(getContext(), rationale).show();
    };

    /**
     * On success the interrupted step is resumed directly; on denial the step is logged, progress
     * and the share button are reset and the user is told.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // REQUEST_FILE restarts at generateBitmapReal rather than generateBitmap, because the
            // card view was already confirmed to exist before the permission was requested.
            switch (requestCode) {
                case REQUEST_FILE: {
                    generateBitmapReal();
                }
                break;
                case REQUEST_SHARE: {
                    shareReal();
                }
                break;
                default: {

                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_FILE: {
                    LogUtil.e(TAG, getString(R.string.req_permission_fail));
                }
                break;
                case REQUEST_SHARE: {
                    LogUtil.e(TAG, getString(R.string.req_permission_fail));
                }
                break;
                default: {

                }
            }
            dismissProgress();
            recoveryShareView();
            Toasts.showShort(R.string.req_permission_fail);
            // 用户勾选了不再提示，并且拒绝了权限。
            if (getContext() != null && com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(getContext(), deniedPermissions)) {
                // Needs an Activity context because of this cast.
                Utils.showDialogToSetting((Activity) getContext(), getString(R.string.permissions_photo_title),
                        getString(R.string.permissions_photo_msg));
            }
        }
    };

    /**
     * Only attaches the arguments. Callers must put the BaseIReaderResponse under the key read in
     * parseArguments; otherwise the card shows no data and share taps do nothing.
     */
    public static LargessSuccessDialogFragment newInstance(Bundle arguments) {
        LargessSuccessDialogFragment fragment = new LargessSuccessDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment applies its style only before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.FragmentDialogNoAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_largess_success, container);
        // Runs the generated ViewBinder, which fails if the layout lacks any of the nine ids, so
        // the layout and the field list must change together.
        ButterKnife.bind(LargessSuccessDialogFragment.this, view);
        return view;
    }

    /**
     * MATCH_PARENT is negative, so onStart falls back to WRAP_CONTENT unless an override returns a
     * positive pixel height.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and touches outside the dialog cannot close it; only the close, copy and
        // share flows call dismissAllowingStateLoss.
        setCancelable(false);
        // Order matters: the arguments must be parsed before initViews and the click listeners
        // read mBaseIReaderResponse.
        parseArguments();
        initViews();
        initListener();
        initData();
    }

    /**
     * Fetches a share URL for the article id. On a successful response that carries data, the URL
     * is stored on the response and the link is shared; any other response ends the flow with the
     * button re-enabled.
     */
    private void reqChoiceArticleShareInfo(final SHARE_MEDIA media) {
        Observable<HttpResponse<ShareVip>> observable = CommonDateRepo.newInstance()
                .reqVipArticle(mBaseIReaderResponse.getArticleContent().aid);
        // Bound to DESTROY_VIEW, so a late response does not reach the subscriber once the view is
        // destroyed.
        observable.compose(this.<HttpResponse<ShareVip>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        banShareViewClick();
                        showProgress();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        recoveryShareView();
                        dismissProgress();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        recoveryShareView();
                        dismissProgress();
                    }
                })
                .subscribe(new ResponseSubscriber<HttpResponse<ShareVip>>() {
                    @Override
                    public void onNext(HttpResponse<ShareVip> response) {
                        // Null and unsuccessful responses are dropped without a message, and
                        // doOnCompleted still restores the button and progress.
                        if (response == null) {
                            return;
                        }
                        if (response.success) {
                            if (response.data != null) {
                                mBaseIReaderResponse.setShareUrl(response.data.url);
                                articleShare(media);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissProgress();
        recoveryShareView();
    }

    private void parseArguments() {
        // The argument under "com.galnera.arg_data" must be a BaseIReaderResponse; if it is absent
        // the field stays null.
        if (getArguments() == null || getArguments().getSerializable("com.galnera.arg_data") == null) {
            return;
        }
        mBaseIReaderResponse = (BaseIReaderResponse) getArguments().getSerializable("com.galnera.arg_data");
    }


    private void initListener() {
        // The tracking call sits in try so that a tracker exception cannot skip the dismiss in
        // finally.
        ViewClick.clicks(mBackIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                try {
                    BaseUMTracker.track("hx_reward", "共读计划弹层-点关闭的次数");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissAllowingStateLoss();
                }
            }
        });

        // The link is copied only when the copy URL is non-empty, but the dialog is dismissed in
        // either case.
        ViewClick.clicks(mReadCopyUrIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                try {
                    if (mBaseIReaderResponse != null) {
                        if (!TextUtils.isEmpty(mBaseIReaderResponse.getCopyUrl())) {
                            Utils.doCopy(mBaseIReaderResponse.getCopyUrl());
                            Toasts.showShort(R.string.copy_url_success);
                        }
                    }
                    BaseUMTracker.track("hx_reward", "新赞赏弹窗-点击复制链接的次数");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissAllowingStateLoss();
                }
            }
        });


        createClickObservable(mWechatFriendIv, SHARE_MEDIA.WEIXIN);
        createClickObservable(mWechatCycleIv, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void createClickObservable(final View view, final SHARE_MEDIA media) {
        // throttleFirst passes the first tap and drops others within one second. For example, taps
        // at 0 ms and 400 ms share once, and a tap at 1200 ms shares again.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        doShare(view, media);
                    }
                });
    }

    private void doShare(View clickView, SHARE_MEDIA media) {
        // Without response data a tap does nothing and the button stays enabled.
        if (mBaseIReaderResponse == null) {
            return;
        }

        // Recorded before either path starts, so that later bans and recoveries act on this
        // button.
        mCurrentShareClickView = clickView;

        // 8: moment
        if (8 == mBaseIReaderResponse.getObjectType()) {
            momentShare(media);
        } else {
            handleArticleShare(media);
        }
    }

    private void handleArticleShare(final SHARE_MEDIA media) {
        // True only for a non-free item in a pay column that the reader is allowed to read or
        // whose VIP column was bought; only this case fetches a fresh share URL before sharing.
        boolean is_permission = mBaseIReaderResponse.getArticleContent() != null &&
                mBaseIReaderResponse.getArticleContent().isPayColumn() &&
                !mBaseIReaderResponse.getArticleContent().isFree() &&
                (mBaseIReaderResponse.getArticleContent().is_allow_read ||
                        mBaseIReaderResponse.getArticleContent().is_buy_vip_column);
        if (is_permission) {
            reqChoiceArticleShareInfo(media);
        } else {
            // All remaining cases share the URL already held in the response.
            if (mBaseIReaderResponse.getArticleContent() != null &&
                    mBaseIReaderResponse.getArticleContent().isPayColumn() &&
                    !mBaseIReaderResponse.getArticleContent().isFree()) {
                articleShare(media);
            } else {//其他类型
                articleShare(media);
            }
        }
    }

    private void articleShare(final SHARE_MEDIA media) {
        // doShare has already checked mBaseIReaderResponse for null before this point.
        String shareUrl = mBaseIReaderResponse.getShareUrl();
        // report_type 0 and report_type 2 each append their own source tag, with one tag for
        // WEIXIN and another for any other platform; other report types share the URL unchanged.
        if (mBaseIReaderResponse != null && mBaseIReaderResponse.getArticleContent() != null && mBaseIReaderResponse.getArticleContent().report_type == 0) {
            shareUrl = Utils.UrlJoinShare(shareUrl, media == SHARE_MEDIA.WEIXIN ? "f=caseinvite_android_weixin" : "f=caseinvite_android_friends");
        } else if (mBaseIReaderResponse != null && mBaseIReaderResponse.getArticleContent() != null && mBaseIReaderResponse.getArticleContent().report_type == 2) {
            shareUrl = Utils.UrlJoinShare(shareUrl, media == SHARE_MEDIA.WEIXIN ? "f=weeklyinvite_android_weixin" : "f=weeklyinvite_android_friends");
        }
        ShareHelper helper = new ShareHelper(getActivity());
        helper.setTitle(mBaseIReaderResponse.getShareTitle());
        helper.setContent(Utils.subString(mBaseIReaderResponse.getSummary()));
        helper.setLink(shareUrl);
        helper.setImageUrl(mBaseIReaderResponse.getSharePic());
        helper.setPlatform(media);
        // Every outcome of the link share closes the dialog. The image path differs: it closes the
        // dialog as soon as sharing starts.
        helper.setListener(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                banShareViewClick();
                showProgress();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                recoveryShareView();
                dismissProgress();
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                recoveryShareView();
                dismissProgress();
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                recoveryShareView();
                dismissProgress();
                dismissAllowingStateLoss();
            }
        });
        helper.shareLink();

        // Tracked right after the share is handed off, whatever its later result.
        if (media == SHARE_MEDIA.WEIXIN) {
            BaseUMTracker.track("hx_reward", "新赞赏弹窗-点击分享到微信的次数");
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == media) {
            BaseUMTracker.track("hx_reward", "新赞赏弹窗-点击分享到朋友圈的次数");
        }
    }

    /**
     * Progress and the button lock are set before the save begins, and the platform is stored for
     * use after the asynchronous steps.
     */
    private void momentShare(final SHARE_MEDIA media) {
        showProgress();
        banShareViewClick();
        mCurrentShareMedia = media;
        generateBitmap();
    }

    private void initViews() {

        // Without data the views keep their layout defaults.
        if (mBaseIReaderResponse == null) {
            return;
        }

        if (mBaseIReaderResponse.getAuthorUser() != null) {
            Options options = new Options()
                    .error(R.drawable.ic_avatar_logout)
                    .placeholder(R.drawable.ic_avatar_logout)
                    .scaleType(0);
            ImageLoader.displayCircleImage(this, mAvatarIv, mBaseIReaderResponse.getAuthorUser().avatar, options);
            mNameTv.setText(mBaseIReaderResponse.getAuthorUser().username);
        } else {
            // With no author only the default avatar is set, and the name text keeps its layout
            // default.
            mAvatarIv.setImageResource(R.drawable.ic_avatar_logout);
        }

        mTitleTv.setText(getResources().getText(R.string.largess_success));
        mThankTextTv.setText(mBaseIReaderResponse.getThankText());


        if (8 == mBaseIReaderResponse.getObjectType()) {
            if (mBaseIReaderResponse.getMoment() != null) {
                // Inflated with a null parent, so it is never shown. It is later passed to
                // ShareScreenshotUtils.measureAndGenerateBitmap to produce the share image.
                mMomentMakeCardViewBinder = new MomentMakeCardViewBinder(mBaseIReaderResponse.getMoment());
                mMomentMakeCardViewBinder.inflate(getContext(), R.layout.fragment_share_moment_v2, null);
                mMomentMakeCardViewBinder.setResourceLoader(new IResourceLoader() {
                    @Override
                    public void onResourceReady() {

                    }
                });
            }
        }
        // 1: article
        mReadCopyUrAll.setVisibility(1 == mBaseIReaderResponse.getObjectType() ? View.VISIBLE : View.GONE);

    }

    private void initData() {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, when the dialog window exists. Width is the screen width minus 88 dp;
        // for example, 1080 px at density 3 gives 1080 - 264 = 816 px.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = getDimAmount();
            params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(88);
            if (getHeight() > 0) {
                params.height = getHeight();
            } else {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }

    public float getDimAmount() {
        return DIM;
    }

    public void dismissProgress() {
        // Does nothing if the progress dialog was never created or is already hidden, so the many
        // reset paths can call it repeatedly.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /*To Share Bitmap*/
    private void generateBitmap() {
        // Without a card view the share ends with progress closed and the button re-enabled, for
        // example for object type 8 with no moment data.
        if (mMomentMakeCardViewBinder == null || mMomentMakeCardViewBinder.view() == null) {
            dismissProgress();
            recoveryShareView();
            return;
        }
        generateBitmapReal();
    }

    private void generateBitmapReal() {
        final File file = new File(CacheFilePath.SHARE_CARD_PATH);
        // A directory that is missing and cannot be created is treated as a permission problem;
        // once permission is granted, REQUEST_FILE leads back here.
        if (!file.exists() && !file.mkdirs()) {
            requestPermission();
        } else {
            // Bound to DESTROY_VIEW. The bitmap is saved on the io scheduler and the result is
            // delivered on the main thread.
            ShareScreenshotUtils.measureAndGenerateBitmap(getContext(), mMomentMakeCardViewBinder.view())
                    .compose(LargessSuccessDialogFragment.this.<Bitmap>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .map(new Func1<Bitmap, File>() {
                        @Override
                        public File call(Bitmap bitmap) {
                            // Checked again because the directory may still be missing at save
                            // time; returning null makes mShareFile null and shareReal end the share.
                            if (!file.exists() && !file.mkdirs()) {
                                Toasts.showShort(R.string.share_failed);
                                LogUtil.e(TAG, "拥有存储权限，创建目录失败");
                            } else {
                                // The name is based on the current time, so each share writes a
                                // new file rather than overwriting the last one.
                                String filename = System.currentTimeMillis() + ".png";
                                final File shareFile = new File(file, filename);
                                boolean result = ImageUtils.save(bitmap, shareFile.getAbsolutePath(), Bitmap.CompressFormat.PNG);
                                if (result) {
                                    return shareFile;
                                } else {
                                    LogUtil.e(TAG, "保存图片到文件失败：" + shareFile.getAbsolutePath());
                                }
                            }
                            return null;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberExtension<File>() {
                        @Override
                        public void onCall(File file) {
                            mShareFile = file;
                            share();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.e(TAG, "分享失败，异常信息：" + e.getMessage());
                            dismissProgress();
                            recoveryShareView();
                        }
                    });
        }
    }

    private void requestPermission() {
        // If the permission is already held, the directory failure has another cause, so the share
        // fails instead of asking again.
        if (com.yanzhenjie.permission.AndPermission.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toasts.showShort(R.string.share_failed);
            LogUtil.e(TAG, "拥有存储权限，创建目录失败");
            dismissProgress();
            recoveryShareView();
        } else {
            com.yanzhenjie.permission.AndPermission.with(getContext())
                    .requestCode(REQUEST_FILE)
                    .permission(Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(rationaleListener)
                    .start();
        }
    }

    public void showProgress() {
        // Created once and reused afterwards. With no Activity attached, nothing is created or
        // shown.
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = new HXProgressDialog(getActivity()).setDimAmount(0.5f);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void share() {
        // Only QQ needs the storage permission checked first; any other platform goes straight to
        // shareReal.
        if (mCurrentShareMedia == SHARE_MEDIA.QQ
                && !com.yanzhenjie.permission.AndPermission.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            com.yanzhenjie.permission.AndPermission.with(getContext())
                    .requestCode(REQUEST_SHARE)
                    .permission(Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(rationaleListener)
                    .start();
        } else {
            shareReal();
        }
    }

    private void shareReal() {
        if (mShareFile != null) {
            // Without a saved file the share ends. Casts the context to Activity, so it requires an
            // Activity host.
            ShareHelper helper = new ShareHelper((Activity) getContext());
            helper.setPlatform(mCurrentShareMedia);
            helper.setImageFile(mShareFile);
            helper.setListener(this);
            helper.shareImage();
        } else {
            dismissProgress();
            recoveryShareView();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        recoveryShareView();
        dismissProgress();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        recoveryShareView();
        dismissProgress();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        recoveryShareView();
        dismissProgress();
    }

    /**
     * Re-enables only the last share button tapped, and does nothing before any share tap.
     */
    private void recoveryShareView() {
        if (mCurrentShareClickView != null) {
            mCurrentShareClickView.setClickable(true);
        }
    }

    private void banShareViewClick() {
        if (mCurrentShareClickView != null) {
            mCurrentShareClickView.setClickable(false);
        }
    }
}
