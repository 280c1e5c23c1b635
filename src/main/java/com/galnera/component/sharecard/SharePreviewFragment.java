/*
 * Hosts a share-card preview: it picks a child card fragment from the origin argument, captures
 * the card's view to a PNG once onReady is called and the view is laid out, and hands that file to
 * ShareHelper for the platform the user taps. The flags saving, sharePending and cardReady plus
 * shareFile tie these steps together, so a tap made before the image exists is parked and
 * completed when the capture finishes. A QQ share without storage permission, or a card directory
 * that cannot be created, leads to a permission request whose result re-enters the flow through
 * permissionListener. A completed or cancelled share finishes the host activity.
 */
package com.galnera.component.sharecard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.base.PermissionExplainHelper;
import com.galnera.common.CircleWrapper;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.sharecard.article.ShareArticleTextFragment;
import com.galnera.component.sharecard.comment.ShareCommentFragment;
import com.galnera.module.article.ui.TimelineDetailShareFragment;
import com.galnera.module.choicev2.corporate.dynamic.detail.ShareDynamicTextFragment;
import com.galnera.module.choicev2.tigergroup.purchase.ui.ApprovedSuccessShareFragment;
import com.galnera.module.circle.share.CircleDynamicShareFragment;
import com.galnera.module.circle.share.CircleShareFragment;
import com.galnera.pro.module.comment.ui.share.ProShareCommentFragment;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.ProShareChoiceFragment;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.pro.module.main.deep.hotspot.share.ProShareInterpretationFragment;
import com.galnera.pro.util.ShareTrack;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import com.galnera.utils.GallerySaver;
import com.galnera.utils.StoragePaths;
import com.galnera.utils.ViewUtils2;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import app.activity.ActivityManager2;
import app.route.EventMessage;
import subscriber.ClickConsumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SharePreviewFragment extends BaseFragment implements ShareCardReadyListener, UMShareListener {
    public static final String KEY_ARGS = "key_args";
    public static final String KEY_ORIGIN = "key_origin";

    private static final String TAG = "SharePreviewFragment";

    /**
     * Request codes that let permissionListener tell the capture-retry flow (STORAGE) apart from
     * the parked QQ share (QQ_STORAGE).
     */
    public static final int REQUEST_CODE_STORAGE = 6666;
    public static final int REQUEST_CODE_QQ_STORAGE = 6667;

    @Bind(R.id.loading_container)
    View mLoadingContainer;
    @Bind(R.id.share_preview_bottom_layout)
    View mBottomLayout;
    @Bind(R.id.iv_save)
    TextView mTvSave;
    @Bind(R.id.ll_more_all)
    LinearLayout mMoreLayout;
    @Bind(R.id.tv_switch_bg)
    View mSwitchBgView;
    @Bind(R.id.rl_close)
    View mRlClose;

    /**
     * Host activity, set in onAttach by a cast that fails unless the host is a BaseActivity, and
     * nulled in onDetach; callbacks that may arrive late check it with isActivityAlive first.
     */
    private BaseActivity activity;
    /**
     * Path of the most recent PNG the capture tried to write; deleted on re-capture and on capture
     * error.
     */
    private File imageFile;
    /**
     * Finished card image used by doShare; null until a capture succeeds, and reset by onReady so
     * that changed card content is captured again.
     */
    private File shareFile;
    /**
     * True while a capture is running; saveCardImage uses it to refuse overlapping captures.
     */
    private volatile boolean saving;
    /**
     * True from a platform tap until the share is handed off or abandoned; a second tap while it
     * is set only re-shows the loading view.
     */
    private boolean sharePending;
    private SHARE_MEDIA shareMedia;
    /**
     * Set by onReady; capture and the ready branches of startShare depend on it.
     */
    private volatile boolean cardReady;
    private Subscription subscription;
    private BaseShareCardFragment shareCardFragment;

    private Serializable shareArgs;
    private int argOrigin;
    @SharePreviewActivity.ShareOrigin
    private int origin;

    /**
     * Lets saveCardImage replace a running capture instead of skipping it; saveCardImage clears it
     * whenever it starts one.
     */
    private boolean saveRequested;

    private Fragment createShareCardFragment() {
        // Without arguments no card can be built; the null return makes onViewCreated finish the
        // host activity.
        if (getArguments() == null) {
            return null;
        }
        origin = getArguments().getInt(KEY_ORIGIN);
        final Serializable args = getArguments().getSerializable(KEY_ARGS);

        // argOrigin is kept apart from origin: startShare forwards it with shareArgs in an event
        // when it is not -1.
        argOrigin = getArguments().getInt("com.galnera.arg_origin");

        this.shareArgs = args;

        // The args are wrapped in an Intent inside a Bundle for every origin, but only the origin
        // 2 card takes this bundle; the others get the raw args.
        final Intent intent = new Intent();
        intent.putExtra("com.galnera.arg_data", args);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("com.galnera.arg_intent", intent);

        BaseShareCardFragment fragment = null;
        // origin chooses the card type, and an origin with no case leaves fragment null. Origins
        // 15 and 16 cast args to String and CircleWrapper, so other argument types throw
        // ClassCastException here.
        switch (origin) {
            case 1:
                fragment = ShareMomentFragmentV2.newInstance(args);
                break;
            case 2:
                fragment = TimelineDetailShareFragment.newInstance(bundle);
                break;
            case 3:
                fragment = ShareHoleFragment.newInstance(args);
                break;
            case 6:
                fragment = ApprovedSuccessShareFragment.newInstance(args);
                break;
            case 7:
                fragment = ShareArticleTextFragment.newInstance(args);
                break;
            case 8:
                fragment = ShareCommentFragment.newInstance(args);
                break;
            case 17:
                fragment = CircleDynamicShareFragment.newInstance(args);
                break;
            case 11:
                fragment = ShareDynamicTextFragment.newInstance(args);
                break;
            case 13:
                fragment = ProShareChoiceFragment.newInstance(args);
                break;
            case 15:
                fragment = ProSharePictureFragment.Companion.newInstance((String) args);
                break;
            case 14:
                fragment = ProShareInterpretationFragment.newInstance(args);
                break;
            case 12:
                fragment = ProShareCommentFragment.newInstance(args);
                break;
            case 16:
                fragment = CircleShareFragment.Companion.newInstance((CircleWrapper) args);
                break;
            default:
                break;
        }

        return fragment;
    }

    /**
     * Both permission requests share this rationale listener and the permissionListener below.
     */
    private final RationaleListener rationaleListener = (requestCode, rationale) -> showPermissionRationale(requestCode, rationale);

    private final PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // On STORAGE success, saving is cleared first because saveCardImage returns early
            // while it is set, then the capture is retried; on QQ_STORAGE success, the parked
            // share is sent.
            switch (requestCode) {
                case REQUEST_CODE_STORAGE: {
                    saving = false;
                    saveCardImage();
                    break;
                }
                case REQUEST_CODE_QQ_STORAGE: {
                    doShare();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Each denial clears the flag that was holding its flow, so later taps or captures are
            // not blocked.
            switch (requestCode) {
                case REQUEST_CODE_STORAGE: {
                    saving = false;
                    DebugLog.e(TAG, "申请权限失败");
                    break;
                }
                case REQUEST_CODE_QQ_STORAGE: {
                    sharePending = false;
                    DebugLog.e(TAG, "申请权限失败");
                    break;
                }
            }

            // The dialog needs a live activity, and the permission result may arrive after the
            // host has gone.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }

            // A settings dialog is offered only after a permanent denial, since a new request
            // could no longer show the system prompt.
            if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                CommonUtils.showPermissionSettingsDialog(activity, getString(R.string.permissions_photo_title), getString(R.string.permissions_photo_msg));
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes whatever an earlier session left at the share-card path before any new image is
        // written; with no scheduler set, this runs synchronously in onCreate.
        Observable.just(StoragePaths.shareCardPath)
                .map(File::new)
                .filter(file -> fileExists(file))
                .subscribe(new ClickConsumer<File>() {
                    @Override
                    public void accept(File file) {
                        FileUtils.delete(file);
                    }
                });
    }

    private static Boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static SharePreviewFragment newInstance(@SharePreviewActivity.ShareOrigin int origin, Serializable args,
                                                   int argOrigin) {
        // All three values go into the arguments bundle so they survive fragment recreation;
        // createShareCardFragment reads them back.
        final SharePreviewFragment fragment = new SharePreviewFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ARGS, args);
        bundle.putInt(KEY_ORIGIN, origin);
        bundle.putInt("com.galnera.arg_origin", argOrigin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_preview;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRlClose.setVisibility(View.VISIBLE);
        // An unknown origin or missing arguments yields no card, and the preview activity is
        // closed instead of showing an empty container.
        final Fragment fragment = createShareCardFragment();
        if (fragment == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the child card may not be restored.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        // createShareCardFragment builds its result as a BaseShareCardFragment, so this check only
        // guards the cast below.
        if (fragment instanceof BaseShareCardFragment) {
            shareCardFragment = (BaseShareCardFragment) fragment;
        } else {
            throw new IllegalStateException(fragment.getClass().getName() + "必须继承" + BaseShareCardFragment.class.getName());
        }
        shareCardFragment.setShareCardInfo(this);

        // 隐藏背景切换
        mSwitchBgView.setVisibility(View.GONE);
        mRlClose.setVisibility(View.VISIBLE);

        // Runs after createShareCardFragment has set origin, because the More row's visibility
        // depends on it.
        hideUninstalledShareIcons();
    }

    @Override
    public void onReady() {
        // Each call means the card content changed: any running capture is cancelled, old images
        // are deleted and shareFile is cleared, so the next share uses a fresh capture of the new
        // content.
        cardReady = true;
        if (saving) {
            saving = false;
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        // 删除之前生成的图片后重新生成
        FileUtils.delete(imageFile);
        FileUtils.delete(shareFile);
        shareFile = null;
        // If a platform was tapped before readiness, the capture started here ends in the
        // subscriber in saveCardImage, which sends that parked share.
        waitForCardLayout();
    }

    private void waitForCardLayout() {
        // Captures only once the card is ready and exposes a view; a width of 0 means the view is
        // not laid out yet, so the capture waits for a layout pass.
        if (!cardReady) {
            return;
        }
        if (shareCardFragment == null || shareCardFragment.getShareView() == null) {
            return;
        }
        final View cardView = shareCardFragment.getShareView();
        if (cardView.getWidth() > 0) {
            saveCardImage();
            return;
        }
        // One-shot listener: it removes itself on the first layout with a nonzero width and starts
        // the capture there, while layouts that leave the width at 0 keep it registered.
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (cardView.getWidth() > 0) {
                    cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    saveCardImage();
                }
            }
        });
    }

    private void saveCardImage() {
        // Overlap guard: while a capture runs, another call returns at once unless saveRequested
        // is set, in which case the running capture is cancelled and its file deleted before
        // starting over.
        if (saving) {
            if (saveRequested) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                FileUtils.delete(imageFile);
            } else {
                return;
            }
        }
        saveRequested = false;
        saving = true;
        //生成Bitmap
        final File cardDir = new File(StoragePaths.shareCardPath);
        // A directory that cannot be made is treated as a permission problem; saving is left set
        // here, and the permission handling clears it when the permission is already granted or
        // when the request returns.
        if (!cardDir.exists() && !cardDir.mkdirs()) {
            ensureStoragePermission();

            return;
        }

        // bindUntilEvent ends the stream at DESTROY_VIEW, so no result reaches a fragment whose
        // views are gone; results are observed on the main thread, where the flags and views are
        // changed.
        subscription = ShareCardBitmapHelper.captureBitmap(getContext(), shareCardFragment.getShareView())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(new Func1<Bitmap, File>() {
                    @Override
                    public File call(Bitmap bitmap) {
                        // Checked again on the worker because the directory may have been removed
                        // since the first check.
                        if (!cardDir.exists() && !cardDir.mkdirs()) {
                            ToastHelper.showShortRes(R.string.share_failed);
                            DebugLog.e(TAG, "拥有存储权限，创建目录失败");
                        } else {
                            // The name is the current epoch milliseconds plus .png, so each
                            // capture gets its own file.
                            final String newName = System.currentTimeMillis() + ".png";
                            imageFile = new File(cardDir, newName);
                            if (ImageUtils.save(bitmap, imageFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                                DebugLog.d(TAG, "写入图片到文件成功：" + imageFile.getAbsolutePath());
                                return imageFile;
                            } else {
                                DebugLog.d(TAG, "写入图片到文件失败：" + imageFile.getAbsolutePath());
                            }
                        }
                        // On failure, `onNext` receives null, so `shareFile` stays null and a
                        // pending share is dropped.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<File>() {
                    @Override
                    public void accept(File file) {
                        // A tap that arrived during the capture is resolved here; with no pending
                        // tap the file is simply kept until the next tap, when startShare shares
                        // it directly.
                        saving = false;
                        shareFile = file;
                        if (sharePending) {
                            if (file == null) {
                                sharePending = false;
                                ViewUtils2.setVisibilityAll(View.GONE, mLoadingContainer);
                            } else {
                                checkQqPermissionAndShare();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A capture failure abandons any parked share and removes a partly written
                        // image; the user has to tap again to retry.
                        super.onError(e);
                        saving = false;
                        sharePending = false;
                        ViewUtils2.setVisibilityAll(View.GONE, mLoadingContainer);
                        FileUtils.delete(imageFile);
                        DebugLog.e(TAG, "分享失败，异常信息：" + e.getMessage());
                    }
                });
    }

    @OnClick({2131297228, 2131297216, 2131297262, 2131297260, 2131297203, 2131297265, 2131297264, 2131297180,
            2131298567})
    public void onClick(View v) {
        // Platform icons all go through startShare; iv_save only flips its selected state, which
        // doShare reads to also copy the card into the gallery; close finishes the host activity.
        switch (v.getId()) {
            case R.id.iv_wechat_friend:
                startShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_wechat_cycle:
                startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_weibo:
                startShare(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_qq:
                startShare(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_more:
                startShare(SHARE_MEDIA.MORE);
                break;
            case R.id.iv_save:
                v.setSelected(!v.isSelected());
                break;
            case R.id.iv_wechat_work:
                startShare(SHARE_MEDIA.WXWORK);
                break;
            case R.id.iv_share_close:
                activity.finish();
                break;
        }
    }

    private void startShare(@NonNull SHARE_MEDIA shareMedia) {
        // A second tap while a share is pending keeps the first platform and only brings the
        // loading view back.
        if (sharePending) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mLoadingContainer);
            return;
        }
        sharePending = true;
        this.shareMedia = shareMedia;

        trackShareEvent();
        // Three cases: an image exists, so share now; the card is not ready, so show loading and
        // let onReady drive capture and share; or the card is ready without an image, so start a
        // capture whose subscriber shares. Example: tap WeChat before onReady, so sharePending is
        // true and loading shows; then onReady, layout, capture, accept(file),
        // checkQqPermissionAndShare, doShare.
        if (shareFile != null) {
            checkQqPermissionAndShare();
        } else if (!cardReady) {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mLoadingContainer);
        } else {
            waitForCardLayout();
            // When an argOrigin was given (not -1), an event carrying shareArgs and argOrigin is
            // posted on the default EventBus as the new capture starts.
            if (argOrigin != -1) {
                final Bundle bundle = new Bundle();
                bundle.putSerializable("com.galnera.arg_data", shareArgs);
                bundle.putSerializable("com.galnera.arg_origin", argOrigin);

                EventBus.getDefault().post(new EventMessage("com.galnera.actions_make_card_share", bundle));
            }
        }
    }

    private void checkQqPermissionAndShare() {
        /* qq 分享需要访问存储 */
        if (shareMedia == SHARE_MEDIA.QQ) {
            if (!AndPermission.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                /*没有存储权限*/
                sharePending = false;
                PermissionExplainHelper.getInstance().showExplanation(activity, Permission.STORAGE, new PermissionExplainHelper.PermissionCallback() {
                    @Override
                    public void onConfirmed() {
                        sharePending = true;
                        AndPermission.with(activity).requestCode(REQUEST_CODE_QQ_STORAGE)
                                .permission(Permission.STORAGE)
                                .callback(permissionListener)
                                .rationale(rationaleListener)
                                .start();
                    }
                });

                return;
            }
        }

        doShare();
    }

    private void doShare() {
        // The share result comes back through this fragment's UMShareListener methods, which close
        // the preview on result or cancel.
        if (shareFile != null) {
            final ShareHelper shareHelper = new ShareHelper(activity);
            shareHelper.withPlatform(shareMedia);
            shareHelper.withImageFile(shareFile);
            shareHelper.withCallback(this);
            shareHelper.withExtraParams(shareCardFragment.getParams());
            shareHelper.withContext(ActivityManager2.getInstance().getPreviousActivity());
            shareHelper.shareImageWithCheck();
            sharePending = false;
            // The gallery copy is made only if the user toggled iv_save on, and it uses the same
            // file that was just shared.
            if (mTvSave != null && mTvSave.isSelected()) {
                GallerySaver.saveFile(activity, shareFile);
            }
            ViewUtils2.setVisibilityAll(View.GONE, mLoadingContainer);
        }
    }

    private void trackShareEvent() {
        // Logs only for origin 13 with ProChoice args; the previous activity decides which page
        // tag is sent (detail page or main list), and any other previous activity logs nothing.
        if (origin != 13) {
            return;
        }

        if (!(shareArgs instanceof ProChoice)) {
            return;
        }

        try {
            final ProChoice choice = (ProChoice) shareArgs;
            final BaseActivity activity = ActivityManager2.getInstance().getPreviousActivity();
            if (activity instanceof ProChoiceDetailActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("tracking_id", "3da67ccf08b299ca40379b727badca51")
                        .addParam("fine_editing_id", choice.id)
                        .addParam("share_channel", ShareTrack.INSTANCE.convertSharePlatformToShareText(shareMedia))
                        .addParam("page_position", "快点分享_快点详情页")
                        .build());
            } else if (activity instanceof ProMainActivity) {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(getContext())
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addParam("tracking_id", "4c8a3741e4a5da495e6496dffc5178b7")
                        .addParam("fine_editing_id", choice.id)
                        .addParam("share_channel", ShareTrack.INSTANCE.convertSharePlatformToShareText(shareMedia))
                        .addParam("page_position", "快点分享_快点列表")
                        .build());
            }
        } catch (Exception exception) {
            // Tracking failures are printed and swallowed so they cannot stop the share.
            exception.printStackTrace();
        }
    }

    /**
     * Start needs no action; result and cancel close the preview host if it is still alive, while
     * an error only logs and leaves the preview open for another try.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        DebugLog.e(TAG, "分享失败，异常信息：" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    /**
     * 目录创建失败时检查存储权限，未授权则申请
     */
    private void ensureStoragePermission() {
        // Already granted means the failure has another cause, so the capture is abandoned with a
        // toast instead of retried; otherwise the STORAGE result in permissionListener retries the
        // capture.
        if (AndPermission.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saving = false;
            ToastHelper.showShortRes(R.string.share_failed);
            DebugLog.e(TAG, "拥有存储权限，创建目录失败");
            return;
        }

        PermissionExplainHelper.getInstance().showExplanation(activity, Permission.STORAGE, new PermissionExplainHelper.PermissionCallback() {
            @Override
            public void onConfirmed() {
                AndPermission.with(activity).requestCode(REQUEST_CODE_STORAGE)
                    .permission(Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(rationaleListener)
                    .start();
            }
        });

    }

    /**
     * 展示权限申请原因
     */
    private void showPermissionRationale(int requestCode, Rationale rationale) {
        // Shows AndPermission's built-in rationale dialog, where the user can resume or cancel the
        // pending request.
        AndPermission.rationaleDialog(activity, rationale).show();
    }

    /**
     * 隐藏未安装的平台的分享入口
     */
    private void hideUninstalledShareIcons() {
        // The More row is hidden for origin 14 whatever apps are installed.
        mMoreLayout.setVisibility(origin == 14 ? View.GONE : View.VISIBLE);

        // Each row id is mapped to its platform, and a row is hidden when UMShareAPI reports that
        // platform's app as not installed.
        final androidx.collection.SparseArrayCompat<SHARE_MEDIA> pairs = new androidx.collection.SparseArrayCompat<>(5);
        pairs.put(R.id.ll_wechat_friend, SHARE_MEDIA.WEIXIN);
        pairs.put(R.id.ll_wechat_cycle, SHARE_MEDIA.WEIXIN_CIRCLE);
        pairs.put(R.id.ll_qq, SHARE_MEDIA.QQ);
        pairs.put(R.id.ll_weibo, SHARE_MEDIA.SINA);
        pairs.put(R.id.ll_wechat_work, SHARE_MEDIA.WXWORK);
        final UMShareAPI api = UMShareAPI.get(activity);
        final int count = pairs.size();
        for (int i = 0; i < count; i++) {
            final int key = pairs.keyAt(i);
            final SHARE_MEDIA value = pairs.get(key);
            if (!api.isInstall(activity, value)) {
                final View view = activity.findViewById(key);
                view.setVisibility(View.GONE);
            }
        }
    }
}
