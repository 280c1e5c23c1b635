/*
 * Runs a ranking share card in two stages: a pre-share view with the user's name, rank, rank date
 * and a QR code built from the rank's share URL, then a share view whose platform bar slides up.
 * onViewCreated binds views and wires click streams, and onDataBinding fills the views from a
 * UserRank in the arguments Bundle. A platform tap stores the platform, renders mContentFl to a
 * PNG on an io thread, keeps it in mShareFile and hands it to ShareHelper. Storage permission
 * grants re-enter generateBitmapReal or shareReal through permissionListener. Close, see-list and
 * share-start are reported through the listener given to setListener.
 */
package com.galnera.module.hole.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.Toasts;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.ShareScreenshotUtils;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.hole.bean.ExcellentCommentWrapper;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CacheFilePath;
import com.galnera.utils.QrCodeGenerator;
import com.galnera.utils.LogUtil;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.SaveBitmapToGallery;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RankShareDialogViewBinder extends ViewBinder<Bundle> {
    private final String TAG = RankShareDialogViewBinder.class.getSimpleName();
    /**
     * Request codes passed to AndPermission and switched on in permissionListener; they must
     * differ so the callback can tell the render flow (REQUEST_FILE) from the send flow
     * (REQUEST_SHARE).
     */
    public static final int REQUEST_FILE = 6666;
    public static final int REQUEST_SHARE = 6667;

    public static final int RES_ID = R.layout.fragment_excellent_comment_share_dialog_fragment;

    /**
     * Activity resolved from the content view in onViewCreated; used for strings, and when it is a
     * BaseActivity, to tie rendering to its lifecycle and to save to the gallery.
     */
    private Context mContext;

    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.share_preview_bottom_layout)
    FrameLayout mSharePreviewBottomLayoutAll;
    @Bind(R.id.iv_qr_code)
    ImageView mQrCodeIv;
    @Bind(R.id.rl_close)
    RelativeLayout mCloseRel;
    @Bind(R.id.iv_save)
    TextView mTvSave;
    @Bind(R.id.iv_share_close)
    ImageView mShareCloseIv;
    @Bind(R.id.tv_ranking)
    TextView mRankingTv;
    @Bind(R.id.tv_user_name)
    TextView mUserName;
    @Bind(R.id.tv_see_list)
    TextView mSeeListTv;
    @Bind(R.id.tv_to_share)
    TextView mToShareTv;
    @Bind(R.id.ll_share_before)
    LinearLayout mShareBeforeLl;
    @Bind(R.id.rel_share_all)
    RelativeLayout mShareAll;
    @Bind(R.id.fl_share_bottom_all)
    FrameLayout mShareBottomAll;
    @Bind(R.id.tv_hint_content)
    TextView mHintContentTv;
    @Bind(R.id.tv_at_rank_time)
    TextView mAtRankTimeTv;
    @Bind(R.id.iv_qq)
    ImageView mQqIv;
    @Bind(R.id.iv_wechat_friend)
    ImageView mWechatFriendIv;
    @Bind(R.id.iv_wechat_cycle)
    ImageView mWechatCycleIv;
    @Bind(R.id.iv_weibo)
    ImageView mWeiboIv;
    @Bind(R.id.iv_more)
    ImageView mSystemIv;
    @Bind(R.id.fl_content)
    FrameLayout mContentFl;
    @Bind(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * May be null, so every callback through it is guarded.
     */
    private AbstractOnExitListener listener;
    /**
     * Starts true and no method here assigns it, so the rank and date views stay visible and
     * platform taps are tracked.
     */
    private boolean mExcellentCommentType = true; // 用来标记是优评榜还是在我的成就弹窗中使用

    /**
     * PNG written by generateBitmapReal; null after a failed save, in which case shareReal sends
     * nothing.
     */
    private File mShareFile;
    private ExcellentCommentWrapper.UserRank mUserRank;
    /**
     * Set on each platform tap before rendering, because the send runs later (after the async
     * render and possibly a permission prompt) and reads the platform from here.
     */
    private SHARE_MEDIA mCurrentShareMedia;
    private HXProgressDialog mProgressDialog;

    /**
     * Shows the library's rationale dialog when asked; skipped once the binder has no context.
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> {
        if (getContext() == null) {
            return;
        }

        AndPermission.rationaleDialog(getContext(), rationale).show();
    };

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Resumes the flow that asked. REQUEST_FILE reruns generateBitmapReal, which tries to
            // create the folder again, and REQUEST_SHARE goes straight to shareReal with the
            // already saved mShareFile.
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
            if (requestCode == REQUEST_FILE || requestCode == REQUEST_SHARE) {
                LogUtil.e(TAG, mContext.getString(R.string.req_permission_fail));
            }
            if (getContext() == null) {
                return;
            }

            // Only for permissions the user refused permanently does it offer a dialog leading to
            // settings; the cast requires the context to be an Activity.
            if (AndPermission.hasAlwaysDeniedPermission(getContext(), deniedPermissions)) {
                Utils.showDialogToSetting((Activity) RankShareDialogViewBinder.this.getContext()
                    , mContext.getString(R.string.permissions_photo_title)
                    , mContext.getString(R.string.permissions_photo_msg)
                );
            }
        }
    };

    @Override
    protected void onViewCreated(View contentView) {
        mContext = ContextCompactUtils.getActivityFromView(contentView);
        // Must precede initListener, because the click streams subscribe on these fields and they
        // are null until bind fills them.
        ButterKnife.bind(this, contentView);
        initListener();
    }

    @Override
    protected void onDataBinding(View contentView, Bundle arguments) {
        parseArguments(arguments);

        // Without a UserRank every view keeps its layout state, and neither setQrCode nor
        // switchBeforeStyle runs.
        if (mUserRank == null) {
            return;
        }

        mUserName.setText(UserManager.getInstance().getUsername());

        // rank is a string parsed with ParseUtils.parseInt before display, while rank_date is
        // passed raw into the at_rank_time format.
        int rank = ParseUtils.parseInt(mUserRank.rank);
        mAtRankTimeTv.setText(mContext.getString(R.string.at_rank_time, mUserRank.rank_date));
        mRankingTv.setText(String.valueOf(rank));
        mRankingTv.setVisibility(isExcellentCommentType() ? View.VISIBLE : View.GONE);
        mAtRankTimeTv.setVisibility(isExcellentCommentType() ? View.VISIBLE : View.GONE);
        setQrCode();
        // Runs last so the pre-share layout is the starting state, whatever visibility the layout
        // declares.
        switchBeforeStyle();

    }

    private boolean isExcellentCommentType() {
        return mExcellentCommentType;
    }


    private void parseArguments(Bundle arguments) {
        // Reads key com.galnera.arg_data; a missing value or any other Serializable type leaves
        // mUserRank as it was.
        Serializable data = arguments.getSerializable("com.galnera.arg_data");
        if (!(data instanceof ExcellentCommentWrapper.UserRank)) {
            return;
        }
        mUserRank = (ExcellentCommentWrapper.UserRank) data;
    }


    private void initListener() {
        // Both close icons run the same handler: a plain onExit() plus a close event under
        // comment_award.
        ViewClick.clicks(mCloseIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (listener != null) {
                    listener.onExit();
                }
                BaseUMTracker.track("comment_award", "在我的成就弹窗，点击关闭的次数");
            }
        });

        ViewClick.clicks(mShareCloseIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (listener != null) {
                    listener.onExit();
                }
                BaseUMTracker.track("comment_award", "在我的成就弹窗，点击关闭的次数");
            }
        });

        ViewClick.clicks(mSeeListTv)
                 .subscribe(new SubscriberExtension<Void>() {
                     @Override
                     public void onCall(Void aVoid) {
                         if (listener != null) {
                             // See-list uses the boolean overload with true so the host can tell
                             // it apart from a plain close.
                             listener.onExit(true);
                         }
                         BaseUMTracker.track("comment_award", "在我的成就弹窗，点击查看榜单的次数");
                     }
                 });

        ViewClick.clicks(mToShareTv)
                 .subscribe(new SubscriberExtension<Void>() {
                     @Override
                     public void onCall(Void aVoid) {
                         // Only switches to the share layout inside the same dialog; nothing is
                         // sent until a platform button is tapped.
                         switchShareUi();
                         BaseUMTracker.track("comment_award", "在我的成就弹窗，点击去晒一下（分享）的次数");

                     }
                 });

        ViewClick.clicks(mTvSave)
                 .subscribe(new SubscriberExtension<Void>() {
                     @Override
                     public void onCall(Void aVoid) {
                         // Toggles the selected state, which shareReal reads to decide whether to
                         // also save the card to the gallery.
                         mTvSave.setSelected(!mTvSave.isSelected());
                     }
                 });

        initPlatformClickListener();
    }

    /**
     * 初始化平台点击事件
     */
    private void initPlatformClickListener() {
        createClickObservable(mQqIv, SHARE_MEDIA.QQ);
        createClickObservable(mWechatFriendIv, SHARE_MEDIA.WEIXIN);
        createClickObservable(mWechatCycleIv, SHARE_MEDIA.WEIXIN_CIRCLE);
        createClickObservable(mWeiboIv, SHARE_MEDIA.SINA);
        createClickObservable(mSystemIv, SHARE_MEDIA.MORE);
    }

    /**
     * 创建点击的 Observable
     */
    private void createClickObservable(View targetView, SHARE_MEDIA media) {
        // throttleFirst passes the first tap and drops the rest for one second: taps at 0 ms and
        // 400 ms give one render and share, and a tap at 1200 ms gives another.
        RxView.clicks(targetView)
              .throttleFirst(1, TimeUnit.SECONDS)
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(new SubscriberExtension<Void>() {
                  @Override
                  public void onCall(Void okPromptDialog) {
                      mCurrentShareMedia = media;
                      generateBitmap();
                      shareTracker(media);
                  }
              });
    }


    /**
     * 切换分享界面的ui样式
     */
    private void switchShareUi() {
        // Swaps the pre-share block for the share block and shows the close row instead of the
        // single close icon, then animates the platform bar in.
        mShareAll.setVisibility(View.VISIBLE);
        mShareBeforeLl.setVisibility(View.GONE);

        if (mUserRank != null) {
            int rank = ParseUtils.parseInt(mUserRank.rank);
            // The rank is zero-padded to two digits, so 7 becomes "07" and 12 stays "12";
            // getRankText adds the day text only for rank_type 1.
            mHintContentTv.setText(mContext.getString(R.string.excellent_comment_share_crad_hint_content,
                    getRankText(),
                    String.format("%02d", rank)));
        }

        mCloseRel.setVisibility(View.VISIBLE);
        mCloseIv.setVisibility(View.GONE);
        mShareBottomAll.setVisibility(View.VISIBLE);
        showShareBottom();
    }


    /**
     * 显示分享底部
     */
    private void showShareBottom() {
        if (mShareBottomAll == null) {
            return;
        }
        // The casts assume the scroll view sits in a RelativeLayout and mContentFl in a
        // FrameLayout; any failure is printed and the animation still runs.
        try {
            RelativeLayout.LayoutParams nestedScrollViewLayoutParams = (RelativeLayout.LayoutParams) mNestedScrollView.getLayoutParams();
            // Keeping the scroll view above the bar stops the card from being covered, and gravity
            // BOTTOM pins the card to that edge.
            nestedScrollViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.fl_share_bottom_all);
            mNestedScrollView.setLayoutParams(nestedScrollViewLayoutParams);

            FrameLayout.LayoutParams flContentLayoutParams = (FrameLayout.LayoutParams) mContentFl.getLayoutParams();
            flContentLayoutParams.gravity = Gravity.BOTTOM;
            mContentFl.setLayoutParams(flContentLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Slides the bar from a full screen height below its place up to 0 over 600 ms at constant
        // speed.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mShareBottomAll, "translationY", ScreenUtils.getScreenHeight(), 0f).setDuration(600);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (mContentFl == null) {
                    return;
                }

                // As the bar starts, the card rises 20 dp over 200 ms, so it settles well before
                // the 600 ms slide ends.
                ObjectAnimator tempObjectAnimator = ObjectAnimator.ofFloat(mContentFl, "translationY", 0f, -ConvertUtils.dp2px(20)).setDuration(200);
                tempObjectAnimator.setInterpolator(new LinearInterpolator());
                tempObjectAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        objectAnimator.start();
    }


    /**
     * 切换分享界面前的ui样式
     */
    private void switchBeforeStyle() {
        // Pre-share state: only the before block and the close row show, and the hint uses the
        // non-share string with the same day text and padded rank as switchShareUi.
        mCloseRel.setVisibility(View.VISIBLE);
        mShareBottomAll.setVisibility(View.GONE);
        mShareAll.setVisibility(View.GONE);
        mShareBeforeLl.setVisibility(View.VISIBLE);
        if (mUserRank != null) {
            int rank = ParseUtils.parseInt(mUserRank.rank);
            mHintContentTv.setText(mContext.getString(R.string.excellent_comment_hint_content,
                    getRankText(),
                    String.format("%02d", rank)));
        }

    }

    /**
     * 设置二维码
     */
    private void setQrCode() {
        try {
            // Encodes share_url at a size of 54 dp; any encoder error is printed and the QR view
            // keeps its previous image.
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(mUserRank.share_url, ConvertUtils.dp2px(54));
            mQrCodeIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void generateBitmap() {
        // Without the card view there is nothing to render, so any progress dialog is dismissed
        // and the flow stops.
        if (mContentFl == null) {
            dismissProgress();
            return;
        }

        generateBitmapReal();
    }

    private void generateBitmapReal() {
        final File folder = new File(CacheFilePath.SHARE_CARD_PATH);
        // If the folder neither exists nor can be made, storage permission is taken as missing and
        // requested, and a grant reruns this method.
        if (!folder.exists()
            && !folder.mkdirs()) {
            requestPermission();
        } else {
            Observable<Bitmap> observable = ShareScreenshotUtils.measureAndGenerateBitmap(mContentFl);
            if (mContext instanceof BaseActivity) {
                // With a BaseActivity host the stream is cut off at DESTROY, so no later callback
                // runs against a destroyed screen.
                observable = observable.compose(((BaseActivity) mContext).<Bitmap>bindUntilEvent(ActivityEvent.DESTROY));
            }
            observable.map(new Func1<Bitmap, File>() {
                @Override
                public File call(Bitmap bitmap) {
                    if (folder.exists()
                        || folder.mkdirs()) {
                        // The name is the current time in milliseconds plus .png, so each share
                        // writes a new file rather than overwriting the last.
                        String fileName = System.currentTimeMillis() + ".png";
                        File file = new File(folder, fileName);
                        if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                            return file;
                        } else {
                            LogUtil.e(TAG, "保存图片到文件失败：" + file.getAbsolutePath());
                        }
                    } else {
                        Toasts.showShort(R.string.share_failed);
                        LogUtil.e(TAG, "拥有存储权限，创建目录失败");
                    }

                    // This null reaches onCall, which clears mShareFile, so the following share()
                    // sends nothing.
                    return null;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberExtension<File>() {
                        @Override
                        public void onCall(File file) {
                            // Delivered on the main thread; share() follows directly and asks for
                            // permission first when needed.
                            mShareFile = file;
                            share();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.e(TAG, "分享失败，异常信息：" + e.getMessage());
                        }
                    });
        }
    }

    private void requestPermission() {
        if (getContext() == null) {
            return;
        }

        // Reaching here with the permission granted means the folder itself cannot be created, so
        // the user only sees a share-failed toast.
        if (AndPermission.hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toasts.showShort(R.string.share_failed);
            LogUtil.e(TAG, "拥有存储权限，创建目录失败");
        } else {
            // Request permission.
            AndPermission.with(getContext())
                         .requestCode(REQUEST_FILE)
                         .permission(Permission.STORAGE)
                         .callback(permissionListener)
                         // Rationale support.
                         .rationale(rationaleListener)
                         .start();
        }


    }

    private void share() {
        if (getContext() == null) {
            return;
        }

        // Only QQ requires storage permission before sending; other platforms go straight to
        // shareReal, and a grant resumes there through REQUEST_SHARE.
        if (mCurrentShareMedia == SHARE_MEDIA.QQ
            && !AndPermission.hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Request permission.
            AndPermission.with(getContext())
                         .requestCode(REQUEST_SHARE)
                         .permission(Permission.STORAGE)
                         .callback(permissionListener)
                         // Rationale support.
                         .rationale(rationaleListener)
                         .start();
        } else {
            shareReal();
        }
    }

    private void shareReal() {
        try {
            if (mShareFile != null) {
                // The context is cast to Activity; any exception during the share is printed and
                // swallowed.
                ShareHelper shareHelper = new ShareHelper((Activity) getContext());
                shareHelper.setPlatform(mCurrentShareMedia);
                shareHelper.setImageFile(mShareFile);
                shareHelper.setListener(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Closes the dialog as soon as the platform starts the share; result,
                        // error and cancel leave it unchanged.
                        if (listener != null) {
                            listener.onExit();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                shareHelper.shareImage();
                // The gallery copy is made only when the save toggle is selected, after shareImage
                // is called, and mContext is cast to BaseActivity.
                if (mTvSave != null
                    && mTvSave.isSelected()
                    && mContext != null) {
                    SaveBitmapToGallery.save((BaseActivity) mContext, mShareFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getRankText() {
        if (mUserRank == null) {
            return "";
        }

        // Only rank_type 1 adds the day text; any other type or a missing rank returns an empty
        // string, so that format argument adds nothing.
        if (mUserRank.rank_type == 1) {
            return mContext.getString(R.string.day);
        } else {
            return "";
        }
    }

    /**
     * 分享点击统计
     */
    private void shareTracker(SHARE_MEDIA media) {

        if (media == null) {
            return;
        }

        // Only the four listed platforms are counted; MORE is not tracked.
        if (mExcellentCommentType){
            if (media == SHARE_MEDIA.WEIXIN) {
                BaseUMTracker.track("comment_award", "榜单分享卡，点击分享到微信的次数");
            } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                BaseUMTracker.track("comment_award", "榜单分享卡，点击分享到朋友圈的次数");
            } else if (media == SHARE_MEDIA.SINA) {
                BaseUMTracker.track("comment_award", "榜单分享卡，点击分享到微博的次数");
            } else if (media == SHARE_MEDIA.QQ) {
                BaseUMTracker.track("comment_award", "榜单分享卡，点击分享到QQ的次数");
            }
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null
            && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Created once with a 0.5 dim, and only when mContext is set; it is shown only when not
        // already showing, so repeated calls do not stack dialogs.
        if (mProgressDialog == null
            && mContext != null) {
            mProgressDialog = new HXProgressDialog(mContext).setDimAmount(0.5f);
        }

        if (mProgressDialog != null
            && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void setListener(AbstractOnExitListener listener) {
        // Replaces any earlier listener; null silences all exit callbacks.
        this.listener = listener;
    }

    /**
     * onExit() covers close and share start, and onExit(true) covers see-list.
     */
    public interface OnExitListener {

        /**
         * 点击了关闭退出的回调
         */
        void onExit();

        /**
         * 点击了查看榜单
         */
        void onExit(boolean seeList);

    }

    /**
     * Empty bodies let a host override only the callback it needs.
     */
    public static abstract class AbstractOnExitListener implements OnExitListener {

        @Override
        public void onExit() {

        }

        @Override
        public void onExit(boolean seeList) {

        }
    }
}
