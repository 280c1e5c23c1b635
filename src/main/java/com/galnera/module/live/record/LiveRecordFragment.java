/*
 * Runs the broadcaster's side of a live room. It reads a RecordInfo from the arguments, configures
 * a RecordManager on the GL surface with its orientation, quality and push URL, and starts pushing
 * once the on-screen countdown ends. While live, a five-second Rx interval polls the audience
 * count and new comments, and each stream status callback adds one second to a duration that is
 * saved per room and actor on pause. Streaming state and network changes drive toasts, an error
 * dialog and pause-then-resume reconnects, and ending the live from the stop dialog deletes the
 * saved duration, tells the server and finishes the activity.
 */
package com.galnera.module.live.record;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.live.liveroom.bean.LiveRealTime;
import com.galnera.module.live.liveroom.datarepo.LiveRoomDataRepo;
import com.galnera.module.live.liveroom.qiniu.RecordManager;
import com.galnera.module.live.record.bean.RecordInfo;
import com.galnera.module.live.record.datarepo.LiveRecordDataRepo;
import com.galnera.utils.Check;
import com.galnera.utils.NetworkStatusUtils;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.CountDownView;
import com.galnera.widget.LiveInteractiveView;
import com.galnera.widget.SignalAnimationView;
import com.lzy.okgo.model.Response;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import butterknife.Bind;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 直播录制
 */
public class LiveRecordFragment extends BaseFragment implements StreamingStateChangedListener, NetworkStatusUtils.OnNetworkStatusChangedListener, StreamStatusCallback {

    private static final String                         TAG                    = "galnera_live";
    /**
     * Period of the polling interval in milliseconds, and also the starting value of mPullTime.
     */
    private static final int                            DEFAULT_INTERACTIVE_TIME = 5 * 1000;
    /**
     * These fields are filled by the generated view binder after the layout is inflated and become
     * null again when it unbinds.
     */
    @Bind(R.id.surface_view)
    GLSurfaceView                                       mSurfaceView;
    @Bind( R.id.status_bar_view )
    View                                                mStatusBarView;
    @Bind(R.id.tv_title)
    TextView                                            mTitleTv;
    @Bind(R.id.iv_close)
    ImageView                                           mCloseIv;
    @Bind(R.id.iv_voice)
    ImageView                                           mVoiceIv;
    @Bind(R.id.iv_comment)
    ImageView                                           mCommentIv;
    @Bind(R.id.iv_beauty)
    ImageView                                           mBeautyIv;
    @Bind(R.id.iv_flash)
    ImageView                                           mFlashIv;
    @Bind(R.id.iv_camera)
    ImageView                                           mCameraIv;
    @Bind(R.id.live_count_down)
    CountDownView                                       mCountDownView;
    @Bind(R.id.ll_comment_area)
    View                                                mCommentAreaView;
    @Bind(R.id.live_interactive_view)
    LiveInteractiveView                                 mLiveInteractiveView;
    @Bind(R.id.live_status_layout)
    View                                                mLiveStatusLayout;
    @Bind(R.id.tv_live_status)
    TextView                                            mLiveStatusTv;
    @Bind(R.id.tv_people_num)
    TextView                                            mPeopleNumTv;
    @Bind(R.id.tv_duration)
    TextView                                            mDurationTv;
    @Bind(R.id.live_loading_view)
    SignalAnimationView                                 mLiveLoadingView;
    @Bind(R.id.mask_view)
    View                                                mMaskView;
    @Bind(R.id.top_mask_view)
    View                                                mTopMaskView;
    @Bind(R.id.bottom_mask_view)
    View                                                mBottomMaskView;

    private boolean                                     isBeauty               = true; // 实施美颜
    private boolean                                     isFrontCamera          = true; // 当前是前置摄像头
    /**
     * Flash state, kept even while the front camera is active, so the back camera's flash icon can
     * be restored after a switch.
     */
    private boolean                                     isTurnLight;
    private boolean                                     isMute;                        // 静音
    private RecordInfo                                  mRecordInfo;                   // 传递的参数
    private RecordManager                               mRecordManager;
    /**
     * Set only when the countdown ends; from then on every READY state makes onStateChanged start
     * streaming again.
     */
    private boolean                                     mShouldStreaming;              // 是否需要自动开始推流
    private CommonAlertDialog                           mDialog;
    /**
     * Read in onStateChanged before it is overwritten, so a CONNECTING that directly follows a
     * torch or camera-switch event is not announced.
     */
    private StreamingState                              mLastStreamingState    = StreamingState.UNKNOWN; // 之前的录制状态
    private Subscription mSubscription;
    /**
     * Lowered by 1000 on each poll tick; a refresh happens only once it drops below zero.
     */
    private long                                        mPullTime              = DEFAULT_INTERACTIVE_TIME;
    private boolean                                     mLiveEnd;    // 是否结束直播
    /**
     * Accumulated live time in milliseconds, restored from local storage and advanced by stream
     * status callbacks.
     */
    private long                                        mRecordDuration;

    /**
     * The argument key must match the one read in onViewCreated, or the fragment returns there
     * without setting anything up.
     */
    public static LiveRecordFragment newInstance(RecordInfo recordInfo) {
        LiveRecordFragment liveRecordFragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", recordInfo);
        liveRecordFragment.setArguments(bundle);
        return liveRecordFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_record;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested before any view exists. Setup in onViewCreated does not wait
        // for the result, and a denial is only reported through permissionListener.
        requestPermission(Permission.STORAGE, Permission.CAMERA, Permission.MICROPHONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a RecordInfo argument none of the setup below runs, leaving mRecordManager null
        // and the buttons unwired; the null checks in the handlers and lifecycle methods cover
        // that state.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (!(args.getSerializable("com.galnera.arg_data") instanceof RecordInfo)) {
            return;
        }
        mRecordInfo = (RecordInfo) args.getSerializable("com.galnera.arg_data");
        // The recorder is created before the views so the countdown callback set in initViews
        // finds it, and the duration is read last so the time text shows the stored value.
        initRecord();
        initViews();
        initEvents();
        initCommentArea();
        reqLiveRealTimeApi();
        readRecordDuration();
    }

    private String getDurationKey() {
        // Keys the stored duration by room and actor, e.g. room 12 and actor 34 give
        // hx_live_12_34, so a broadcaster re-entering the same room continues the count.
        return "hx_live_" + mRecordInfo.live_room_id + "_" + mRecordInfo.live_actor_id;
    }

    // 从本地存储读取直播时长
    private void readRecordDuration() {
        mRecordDuration = PersistenceUtils.getRecordDuration(getDurationKey());
        formatTime();
    }

    // 写入本地时长数据
    private void writeRecordDuration() {
        // 仅仅只记录未结束直播的时长
        if (mLiveEnd) {
            return;
        }
        PersistenceUtils.setRecordDuration(getDurationKey(), mRecordDuration);
    }

    // 移除本地时长数据
    private void removeRecordDuration() {
        PersistenceUtils.removeRecordDuration(getDurationKey());
    }

    /**
     * All encoder and push settings are applied before prepare. The size level is chosen with a
     * portrait flag derived from the same orientation used for encoding.
     */
    private void initRecord() {
        mRecordManager = RecordManager.newInstance();
        mRecordManager.attach(mSurfaceView);
        mRecordManager.setStreamingStateChangedListener(this);
        mRecordManager.setStreamStatusCallback(this);
        StreamingProfile.ENCODING_ORIENTATION orientation = mRecordInfo.getOrientation();
        mRecordManager.setEncodingOrientation(orientation);
        mRecordManager.setStreamStatusConfig(1);
        mRecordManager.setVideoQuality(mRecordInfo.getQuality());
        mRecordManager.setEncodingSizeLevelByVideoOrientation(mRecordInfo.getEncodingSizeLevel(),
                orientation == StreamingProfile.ENCODING_ORIENTATION.PORT);
        mRecordManager.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);
        mRecordManager.setFrontCameraMirror(true);
        mRecordManager.setPublishUrl(mRecordInfo.rtmp_push_url);
        mRecordManager.prepare();
    }

    private void initViews() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // 设置状态栏
        mStatusBarView.getLayoutParams().height = statusBarHeight;
        // 标题
        mTitleTv.setText(mRecordInfo.live_room_name);
        // 启动倒计时
        mCountDownView.setOnCountDownEndListener(() -> {
            // When the countdown finishes, the overlay is hidden and streaming begins;
            // mShouldStreaming lets later READY states restart the push, and polling is restarted
            // from this point.
            ViewHelper.setVisibility(View.GONE, mCountDownView);
            if(mRecordManager == null) {
                return;
            }
            mShouldStreaming = true;
            mRecordManager.startStreaming();
            startPull();
        });
        mCountDownView.startCountDown();
        // 设置显示动画
        mLiveLoadingView.setColor(ContextCompat.getColor(getActivity(), R.color.color_ee2020));
        mLiveLoadingView.startAnimation();
        // 显示状态
        ViewHelper.setVisibility(View.VISIBLE, mLiveStatusLayout);
        ViewHelper.setText(getString(R.string.moment_live_ing), mLiveStatusTv);
    }

    private void initEvents() {
        // 关闭按钮
        ViewClick.clicks(mCloseIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                showStopStreamingDialog();
            }
        });

        // 静音
        ViewClick.clicks(mVoiceIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mRecordManager == null) {
                    return;
                }
                // Each toggle flips its flag, applies it to the recorder, then swaps the icon to
                // match the new state.
                isMute = !isMute;
                mRecordManager.mute(isMute);
                ViewHelper.setImageResource(isMute ? R.drawable.ic_voice_down : R.drawable.ic_voice, mVoiceIv);
            }
        });

        // 评论区切换
        ViewClick.clicks(mCommentIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mCommentAreaView == null) {
                    return;
                }
                // A visible area means this tap closes it, so the dimmed icon is shown.
                boolean openCommentArea = mCommentAreaView.getVisibility() == View.VISIBLE;
                ViewHelper.setVisibility(openCommentArea ? View.GONE : View.VISIBLE, mCommentAreaView);
                ViewHelper.setImageResource(openCommentArea ? R.drawable.ic_comment_down : R.drawable.ic_comment, mCommentIv);
            }
        });

        // 美颜
        ViewClick.clicks(mBeautyIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mRecordManager == null) {
                    return;
                }
                isBeauty = !isBeauty;
                mRecordManager.setVideoFilterType(isBeauty);
                ViewHelper.setImageResource(isBeauty ? R.drawable.ic_beauty : R.drawable.ic_beauty_down, mBeautyIv);
            }
        });

        // 切换摄像头
        ViewClick.clicks(mCameraIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mRecordManager == null) {
                    return;
                }
                mRecordManager.switchCamera();
                isFrontCamera = !isFrontCamera;
                // isTurnLight is not changed by a switch, so returning to the back camera shows
                // the icon for the last flash state, while the front camera always shows the
                // closed icon.
                ViewHelper.setImageResource(isFrontCamera ? R.drawable.ic_flash_close : (isTurnLight ? R.drawable.ic_flash : R.drawable.ic_flash_down), mFlashIv);
            }
        });

        // 开关闪光灯
        ViewClick.clicks(mFlashIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (mRecordManager == null) {
                    return;
                }

                // Flash taps do nothing while the front camera is active.
                if (isFrontCamera) {
                    return;
                }

                if (isTurnLight) {
                    mRecordManager.turnLightOff();
                } else {
                    mRecordManager.turnLightOn();
                }
                isTurnLight = !isTurnLight;
                ViewHelper.setImageResource(isTurnLight ? R.drawable.ic_flash : R.drawable.ic_flash_down, mFlashIv);
            }
        });
    }

    private void initCommentArea() {
        // Height, masks and margins start from the current screen orientation;
        // onConfigurationChanged repeats this on rotation.
        setCommentAreaHeightByScreenOrientation(ScreenUtils.isPortrait());
        mLiveInteractiveView.setLiveRoomId(mRecordInfo.live_room_id);
        mLiveInteractiveView.setRecord(true);
        // Landscape mode here follows the encoding orientation from RecordInfo, not the screen's
        // current orientation.
        mLiveInteractiveView.setRecordLand(mRecordInfo.getOrientation() == StreamingProfile.ENCODING_ORIENTATION.LAND);
        mLiveInteractiveView.init();
        mLiveInteractiveView.loadNewComments();
    }

    // 显示停止推流对话框
    private void showStopStreamingDialog() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        // A new dialog is built on every call.
        CommonAlertDialog dialog = new CommonAlertDialog(getContext());
        dialog.setData(getString(R.string.stop_streaming_tips_title), getString(R.string.stop_streaming_tips_content), "")
                .setButtonString(getString(R.string.stop_record), getString(R.string.resume_record))
                .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                    @Override
                    public void itemClick(AlertDialog alertDialog, int which) {
                        // Button 0 ends the live; any other button leaves recording as it is.
                        if (which == 0) {
                            //结束直播
                            mLiveEnd = true;
                            //移除时长
                            removeRecordDuration();
                            // mLiveEnd was set and the stored duration removed before this, so the
                            // onPause triggered by finish below skips writeRecordDuration and
                            // nothing is saved again.
                            mRecordManager.pause();
                            // The stop request's result is ignored; the activity is finished
                            // without waiting for it.
                            LiveRecordDataRepo
                                    .newInstance()
                                    .stopRecord(mRecordInfo.live_room_id)
                                    .subscribe(new ResponseSubscriber<Response<HttpResponse<String>>>(true) {
                                        @Override
                                        public void onNext(Response<HttpResponse<String>> response) {

                                        }
                                    });
                            if(ActivityUtils.isActivityAlive(getActivity())) {
                                getActivity().finish();
                            }
                        }
                    }
                });
        dialog.show();
    }

    // 显示推流异常对话框
    private void showOccurExceptionDialog() {
        // Streaming callbacks may arrive on another thread, so the dialog is always built on the
        // main looper; if there is no main handler, the dialog is not shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOccurExceptionDialogInternal();
        } else {
            if (App.getMainHandler() == null) {
                return;
            }
            App.getMainHandler().post(() -> showOccurExceptionDialogInternal());
        }
    }


    private void showOccurExceptionDialogInternal() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }

        // With no network the error dialog is skipped.
        if (!NetworkUtils.isConnected()) {
            return;
        }

        // One dialog instance is created lazily and reused, so a second IOERROR while it is
        // showing does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new CommonAlertDialog(getContext());
            mDialog.setData(getString(R.string.record_occur_exception), "", "")
                    .setButtonString(getString(R.string.record_renter_room), getString(R.string.record_retry))
                    .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                        @Override
                        public void itemClick(AlertDialog dialog, int which) {
                            boolean isAlive = ActivityUtils.isActivityAlive(getActivity());
                            // Button 0 leaves the room by finishing the activity; button 1
                            // dismisses the dialog and retries through reconnection.
                            if (which == 0 && isAlive) {

                                hideOccurExceptionDialog();
                                getActivity().finish();
                            }

                            if (which == 1 && isAlive) {
                                hideOccurExceptionDialog();
                                reconnection();
                            }
                        }
                    });
        }
        mDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet or the activity is gone.
     */
    private void hideOccurExceptionDialog() {
        if (mDialog == null) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        mDialog.dismiss();
    }

    private void requestPermission(final String[]... permissions) {
        // No permission prompt is shown when the activity is gone.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        AndPermission.with(getActivity())
                .permission(permissions)
                .callback(permissionListener)
                .rationale(rationaleListener)
                .start();
    }

    // 权限回调
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
        }

        // Only permanently denied permissions lead to the settings dialog. Its title follows the
        // first match in the order storage, camera, microphone, and stays empty if none match; the
        // message is the same string in every case.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }

            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                String title = "";
                if (deniedPermissions.contains(Permission.STORAGE[0])) {
                    title = getActivity().getString(R.string.permissions_photo_title);
                } else if (deniedPermissions.contains(Permission.CAMERA[0])) {
                    title = getActivity().getString(R.string.permissions_camera_title);
                } else if (deniedPermissions.contains(Permission.MICROPHONE[0])) {
                    title = getActivity().getString(R.string.permissions_audio_title);
                }
                String msg = getActivity().getString(R.string.permissions_photo_msg);
                Utils.showDialogToSetting(getActivity(), title, msg);
            }
        }
    };

    // 权限提醒弹框
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            AndPermission.rationaleDialog(getActivity(), rationale).show();
        }
    };

    public void onBackPressed() {
        // Back goes through the same stop confirmation as the close button.
        showStopStreamingDialog();
    }

    // 重连
    private void reconnection() {
        if (mRecordManager == null) {
            return;
        }
        // Reconnects by pausing and resuming the recorder, the same pair that onPause and onResume
        // use.
        mRecordManager.pause();
        // 开始推流
        mRecordManager.resume();
    }

    private void setCommentAreaHeightByScreenOrientation(boolean isPortrait) {
        if (mCommentAreaView == null) {
            return;
        }
        // Layout params of any other type leave everything unchanged, masks and margins included.
        if (!(mCommentAreaView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ((ConstraintLayout.LayoutParams) mCommentAreaView.getLayoutParams()).height = ConvertUtils.dp2px(isPortrait ? 200 : 80);
        mCommentAreaView.requestLayout();
        // 设置黑色背景
        setMaskVisibilityByScreenOrientation(isPortrait);
        setMarginByScreenOrientation(isPortrait);
    }

    private void setMaskVisibilityByScreenOrientation(boolean isPortrait) {
        // Portrait uses the separate top and bottom masks, landscape one full mask.
        if (isPortrait) {
            ViewHelper.setVisibility(View.VISIBLE, mTopMaskView, mBottomMaskView);
            ViewHelper.setVisibility(View.GONE, mMaskView);
        } else {
            ViewHelper.setVisibility(View.GONE, mTopMaskView, mBottomMaskView);
            ViewHelper.setVisibility(View.VISIBLE, mMaskView);
        }
    }

    private void setMarginByScreenOrientation(boolean isPortrait) {
        if (Check.isNull(mTitleTv, mCommentAreaView, mVoiceIv)) {
            return;
        }

        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // Posted so the margins are set after the current layout pass; the checks are repeated
        // because the views or activity may be gone by the time it runs.
        mTitleTv.post(new Runnable() {
            @Override
            public void run() {
                if (Check.isNull(mTitleTv, mCommentAreaView, mVoiceIv)) {
                    return;
                }

                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }

                // Margins change only on notch screens; elsewhere the layout values stay.
                if (!ImmersionBar.hasNotchScreen(getActivity())) {
                    return;
                }

                // Example: with a 72px status bar at density 3, landscape gives the title and
                // voice icon 18 + 72 = 90px of left margin and the comment area 72 - 30 = 42px;
                // portrait gives 48px and 0.
                int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
                ((ConstraintLayout.LayoutParams) mTitleTv.getLayoutParams()).leftMargin = isPortrait ? ConvertUtils.dp2px(16) : ConvertUtils.dp2px(6) + statusBarHeight;
                ((ConstraintLayout.LayoutParams) mVoiceIv.getLayoutParams()).leftMargin = isPortrait ? ConvertUtils.dp2px(16) : ConvertUtils.dp2px(6) + statusBarHeight;
                // 竖屏状态下 margin 正常显示即可 横屏状态下 margin 需要减去 10dp
                ((ConstraintLayout.LayoutParams) mCommentAreaView.getLayoutParams()).leftMargin = isPortrait ? 0 : statusBarHeight - ConvertUtils.dp2px(10);
                mCommentAreaView.requestLayout();
            }
        });
    }

    private void startPull() {
        // Ending any previous subscription first keeps a single poller alive, since onResume, the
        // countdown end and the poller itself all call this.
        endPull();
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error restarts the interval instead of stopping polling.
                startPull();
            }

            @Override
            public void onNext(Long aLong) {
                // Starting from 5000, ticks bring it to 4000, 3000, 2000, 1000, 0 and -1000, so
                // the first refresh comes on the sixth 5s tick, about 30s in. startPull does not
                // reset mPullTime, so every tick after that refreshes.
                mPullTime -= 1000;
                if (mPullTime < 0) {
                    reqLiveRealTimeApi();
                    if (mLiveInteractiveView != null) {
                        mLiveInteractiveView.loadNewComments();
                    }
                    startPull(); // 继续轮询
                }
            }
        };
        // The first tick comes one period after subscribing, and values are delivered on the main
        // thread so the callbacks can update views.
        mSubscription = Observable.interval(DEFAULT_INTERACTIVE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void endPull() {
        if (mSubscription == null) {
            return;
        }

        mSubscription.unsubscribe();
        mSubscription = null;
    }

    private void reqLiveRealTimeApi() {
        // Skipped when offline or before the RecordInfo is set; the request is dropped once the
        // view is destroyed.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (mRecordInfo == null) {
            return;
        }
        LiveRoomDataRepo.newInstance()
                .reqLiveRealTime(String.valueOf(mRecordInfo.moment_live_id))
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<LiveRealTime>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<LiveRealTime>> response) {
                        if (response == null) {
                            return;
                        }

                        if (response.body() == null) {
                            return;
                        }

                        if (response.body().data == null) {
                            return;
                        }

                        if (!ActivityUtils.isActivityAlive(getContext())) {
                            return;
                        }
                        // 当前的直播人数
                        int num = ParseUtils.parseInt(response.body().data.join_num);
                        // A count of zero or less leaves the previous text in place.
                        if (num <= 0) {
                            return;
                        }
                        ViewHelper.setText(getString(R.string.moment_live_join_person_num2, num), mPeopleNumTv);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Splits the millisecond duration into hours, minutes and seconds, e.g. 3,723,000 ms is 3723
     * s, shown as 01:02:03. Hours are not wrapped, so they can grow past two digits.
     */
    private void formatTime() {
        int secondZone = 60;
        int minuteZone = 60 * 60;
        int second = (int) (mRecordDuration / 1000 % secondZone);
        int minute = (int) (mRecordDuration / 1000 / secondZone % secondZone);
        int hour = (int) (mRecordDuration / 1000 / minuteZone);
        showTime(String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second));
    }

    private void showTime(String time) {
        // Posted to the main handler so the text can be updated from whatever thread calls
        // formatTime.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                if (mDurationTv == null) {
                    return;
                }
                ViewHelper.setVisibility(View.VISIBLE, mDurationTv);
                ViewHelper.setText(time, mDurationTv);
            }
        });
    }

    @Override
    public void onResume() {
        // Polling restarts on every resume, so it also runs before the countdown has ended.
        startPull();
        if (mRecordManager != null) {
            mRecordManager.resume();
        }
        NetworkStatusUtils.getInstance().addNetworkStatusChangedListener(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mRecordManager != null) {
            mRecordManager.pause();
        }
        // The duration is saved on every pause unless the live has been ended.
        writeRecordDuration();
        endPull();
        NetworkStatusUtils.getInstance().removeNetworkStatusChangedListener(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mRecordManager != null) {
            // Streaming is stopped before the recorder is destroyed.
            mRecordManager.stopStreaming();
            mRecordManager.destroy();
        }
        if(mLiveInteractiveView != null) {
            mLiveInteractiveView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        LogUtils.d(TAG, "streamingState : " + streamingState);
        if (StreamingState.CAMERA_SWITCHED == streamingState) {
            LogUtils.d(TAG, "切换摄像头");
        }

        // After the countdown, every READY state restarts the push, including when the recorder
        // becomes ready again after a pause and resume.
        if (mShouldStreaming && StreamingState.READY == streamingState) {
            // 开始推流
            if (mRecordManager != null) {
                mRecordManager.startStreaming();
            }
        }

        if (StreamingState.IOERROR == streamingState) {
            showOccurExceptionDialog();
        }

        // CONNECTING clears the error dialog and shows the start toast, except right after a torch
        // or camera-switch event.
        if (streamingState == StreamingState.CONNECTING
                && mLastStreamingState != StreamingState.TORCH_INFO
                && mLastStreamingState != StreamingState.CAMERA_SWITCHED) {
            hideOccurExceptionDialog();
            Toasts.showShort(R.string.record_start);
        }

        if (StreamingState.OPEN_CAMERA_FAIL == streamingState) {
            Toasts.showShort(R.string.check_camera_permission);
        }

        if (StreamingState.AUDIO_RECORDING_FAIL == streamingState) {
            Toasts.showShort(R.string.check_audio_permission);
        }
        // Stored last so the checks above compare against the previous state.
        mLastStreamingState = streamingState;
    }

    @Override
    public void onDisconnected() {
        // While the error dialog is showing, no toast is shown and streaming is not stopped.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        Toasts.showShort(R.string.please_check_network);
        if (mRecordManager != null) {
            mRecordManager.stopStreaming();
        }
    }

    @Override
    public void onStatusChanged(NetworkUtils.NetworkType oldType, NetworkUtils.NetworkType newType) {
        // Any of three transitions triggers a reconnect: moving to Wi-Fi from another type, losing
        // the network (new type null), or gaining one from null or NETWORK_NO. For example, mobile
        // to Wi-Fi matches the first.
        boolean reconnection = false;
        // 切换到 wifi
        if (newType == NetworkUtils.NetworkType.NETWORK_WIFI
                && oldType != NetworkUtils.NetworkType.NETWORK_WIFI) {
            reconnection = true;
        }
        // 网络断开
        if (newType == null
                && oldType != null) {
            reconnection = true;
        }
        // 网络恢复
        if (newType != null
                && (oldType == null || oldType == NetworkUtils.NetworkType.NETWORK_NO)) {
            reconnection = true;
        }
        // 网络切换
        if (reconnection) {
            reconnection();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation redoes the height, masks and margins for the new orientation.
        setCommentAreaHeightByScreenOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        // Each status callback counts as one second of live time, which formatTime then shows.
        mRecordDuration += 1000;
        formatTime();
    }
}
