/*
 * Plays one VideoInfo full screen. The video starts after a short delay, resuming at the saved
 * position, and can be closed by the back button, a drag gesture or the rotation callback. While
 * it plays, the callbacks and the progress listener keep the fields isPlayStop, isPlayComplete and
 * mPlayDuration current. checkVideoPlayStatus copies them into the shared VideoInfo on pause or
 * rotation, and onDestroy posts that object back unless playback completed. A share panel layered
 * over the player pauses playback while open and resumes it when closed.
 */
package com.galnera.component.video.player;

import com.galnera.component.screenshot.IVideoScreenshot;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.video.ArticleVideoModel;
import com.galnera.component.video.SimpleResponse;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.player.PlayerListener;
import com.galnera.utils.ShareUtilsVideo;
import com.galnera.widget.DragDismissView;
import com.galnera.widget.player.OrientationEventListenerCore;
import com.galnera.widget.player.VideoPlayer24Full;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen player for one VideoInfo passed under "com.galnera.arg_data". It posts an open event
 * when created and a destroy event carrying the updated info when destroyed. When the rotation
 * listener fires, it closes.
 */
public class VideoPlayer24FullActivity extends BaseActivity implements OrientationEventListenerCore.IRotationDegreesScreenListener, IVideoScreenshot {

    /**
     * Returns true whatever the playback state, for the IVideoScreenshot interface.
     */
    @Override
    public boolean isVideoShowing() {
        return true;
    }

    public static final String TAG = "VideoPlayer24FullActivity";
    /**
     * Intent extra key for the isDetailActivity flag written by startActivity.
     */
    public static final String FROM = "FROM_WHERE";

    /**
     * These package-private view fields are assigned by the generated view binder and set back to
     * null by its unbind.
     */
    FrameLayout mRootView;
    VideoPlayer24Full mVideoView;
    DragDismissView mDismissView;

    private VideoInfo mVideoInfo;

    ViewGroup mShareVideoAll;//分享控件
    ImageView mShareClose;//关闭按钮
    TextView mShareTitle;//分享的标题


    private ShareUtilsVideo mShareUtilsVideo;
    /**
     * Set once the play report has been sent for the current pass through progress 0. It is
     * cleared as soon as progress moves above 0, so each loop back to the start reports again.
     */
    private boolean mAlreadyReport; // 是否已经上报
    /**
     * Last currentPosition reported by the progress listener. It is copied into VideoInfo.playTime
     * when the play status is saved.
     */
    private long mPlayDuration;// 播放的时长
    private boolean isPlayComplete;// 播放完成
    private boolean isPlayStop; //播放停止
    private PlayerListener mVideoTrackListener;
    private ImageView mImageDianZan;


    public void setVideoTrackListener(PlayerListener videoTrackListener) {
        this.mVideoTrackListener = videoTrackListener;
    }

    /**
     * On API 21+ the activity scales up from the centre of view, so a 400x300 view starts the
     * animation at (200,150) from zero size. If anything in the try throws, including a null view,
     * it falls back to a plain start with the fade transition.
     */
    public static void startActivity(Activity context, VideoInfo info, View view, boolean isDetailActivity) {
        Intent intent = new Intent(context, VideoPlayer24FullActivity.class);
        intent.putExtra("com.galnera.arg_data", info);
        intent.putExtra(FROM, isDetailActivity);

        //5.0以上以缩放动画启动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                //以动画的形式启动Activity
                ActivityCompat.startActivity(context,
                        intent,
                        ActivityOptionsCompat.makeScaleUpAnimation(view,
                                view.getWidth() / 2,
                                view.getHeight() / 2,
                                0, 0).toBundle());
            } catch (Exception e) {
                e.printStackTrace();
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
            }

        } else {
            //正常跳转
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a VideoInfo the method returns before any view setup, and no open event is
        // posted.
        mVideoInfo = (VideoInfo) getIntent().getSerializableExtra("com.galnera.arg_data");
        if (mVideoInfo == null) {
            return;
        }

        mRootView.setBackgroundColor(Color.BLACK);

        initDragDismissLayout();

        initVideoPlayer();

        handleNotchScreen();

        // Listeners receive the same VideoInfo that this screen later updates and posts back in
        // the destroy event.
        Event event = new Event("com.galnera.actions_video_open_max_screen");
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.galnera.arg_data", mVideoInfo);
        event.setBundle(bundle);
        EventBus.getDefault().post(event);
    }

    private void handleNotchScreen() {
        ImageView backButton = mVideoView.getBackButton();
        if (backButton != null) {
            // Posting waits until the back button has been attached and laid out. The finishing
            // and destroyed checks cover a runnable that runs after the screen has closed. The
            // cast requires the button's parent to be a LinearLayout.
            backButton.post(() -> {
                if (!ImmersionBar.hasNotchScreen(this)
                        || isFinishing()
                        || isDestroyed()) {
                    return;
                }

                // 设置刘海屏边距
                int statusBar = ImmersionBar.getStatusBarHeight(this);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) backButton.getLayoutParams();
                linearLayoutParams.topMargin = statusBar;
                backButton.requestLayout();
            });
        }
    }

    private void initDragDismissLayout() {
        mDismissView.setDismissLayout(mRootView);
        mDismissView.setOnDismissListener(new DragDismissView.DismissListener() {
            @Override
            public void onDismiss(boolean toRight) {
                // On dismiss, the player's controls are hidden before onBackPressed so they do not
                // appear while the screen fades out.
                if (mVideoView != null) {
                    mVideoView.setBottomContainerInvisible(true);
                    if (mVideoView.getBackButton().getVisibility() == View.VISIBLE) {
                        mVideoView.getBackButton().setVisibility(View.INVISIBLE);
                    }
                    if (mVideoView.getBottomContainer().getVisibility() == View.VISIBLE) {
                        mVideoView.getBottomContainer().setVisibility(View.INVISIBLE);
                    }
                }
                onBackPressed();
            }

            @Override
            public void onAlphaChanged(int alpha) {
                if (mVideoView != null) {
                    if (mVideoView.getBackButton().getVisibility() == View.VISIBLE) {
                        mVideoView.getBackButton().setVisibility(View.INVISIBLE);
                    }
                    if (mVideoView.getBottomContainer().getVisibility() == View.VISIBLE) {
                        mVideoView.getBottomContainer().setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player_new;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Hides the status bar and makes the bars transparent. It then immediately adjusts the
        // bottom controls for a navigation bar that the content may now overlap.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentBar().init();

        onNavigationBarStatusChange();
    }

    private void onNavigationBarStatusChange() {
        // Returns when the views are not bound yet. It is also called from onConfigurationChanged.
        if (mRootView == null) return;

        Configuration newConfig = getResources().getConfiguration();
        View layoutBottom = mRootView.findViewById(R.id.layout_bottom);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) layoutBottom.getLayoutParams();
        if (ImmersionBar.hasNavigationBar(this)) {
            int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
            // The two orientation cases place the controls clear of the navigation bar. A side
            // navigation bar in landscape becomes right padding, and a bottom bar in portrait
            // becomes a bottom margin, for example 48 px. Any other combination with a navigation
            // bar keeps the existing margin and padding.
            if (!ImmersionBar.isNavigationAtBottom(this) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomParams.bottomMargin = 0;
                layoutBottom.setPadding(0, 0, navigationBarHeight, 0);
            } else if (ImmersionBar.isNavigationAtBottom(this) && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomParams.bottomMargin = navigationBarHeight;
                layoutBottom.setPadding(0, 0, 0, 0);
            }
        } else {
            bottomParams.bottomMargin = 0;
            layoutBottom.setPadding(0, 0, 0, 0);
        }
        layoutBottom.setLayoutParams(bottomParams);
    }

    private void initVideoPlayer() {
        if (mVideoView == null) return;

        // 500毫秒 延时播放
        mVideoView.postDelayed(() -> {
            // The activity may finish or lose its views during the 500 ms delay, so everything is
            // checked again before the player is set up.
            if (ActivityUtils.isActivityAlive(this)
                    && mVideoInfo != null
                    && mVideoView != null) {
                initVideoPlayerInternal();
            }
        }, 500);
    }

    private void initVideoPlayerInternal() {
        // Both settings are global to the player library, so they also apply to any other player
        // in the process.
        GSYVideoType.setShowType(0);
        GSYVideoManager.instance().setNeedMute(false);

        mVideoView.setShowPauseCover(false);

        // Playback controls auto-hide 2500 ms after they were last shown.
        mVideoView.setDismissControlTime(2500);

        mVideoView.setUp(mVideoInfo.videoUrl,
                true,
                null,
                null,
                "");
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.VISIBLE);
        mVideoView.getBackButton().setOnClickListener(v -> onBackPressed());

        mVideoView.setAutoFullWithSize(false);
        mVideoView.setNeedShowWifiTip(false);
        mVideoView.setReleaseWhenLossAudio(false);
        mVideoView.setIsTouchWiget(false);

        mVideoView.setLooping(true);

        // 所有的返回
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);

                // A new prepare, or a start-icon click, clears both the stopped and completed
                // states, so the next save treats the video as still running.
                isPlayStop = false;
                isPlayComplete = false;

                loadVideoCover();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);

                isPlayStop = false;
                isPlayComplete = false;
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);

                isPlayStop = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                // Completion resets the saved position so the next open starts from the beginning.
                // checkVideoPlayStatus later clears isContinue as well.
                isPlayComplete = true;
                mVideoInfo.playTime = 0;
                if (mVideoTrackListener != null) {
                    mVideoTrackListener.onPrepared();
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }
        });

        // 播放时候时长开始变化

        mVideoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Progress updates arrive repeatedly during playback. Only this field and the report
            // flag change here.
            mPlayDuration = currentPosition;

            if (progress > 0 && mAlreadyReport) {
                mAlreadyReport = false;
            }

            // Fires when progress is back at 0. If reportVideoPlayLog returns early because an id
            // or type is empty, the flag stays false, and onMessage is called again on every
            // zero-progress update.
            if (progress == 0 && !mAlreadyReport) {
                reportVideoPlayLog();
                if (mVideoTrackListener != null && mVideoInfo != null) {
                    mVideoTrackListener.onMessage(mVideoInfo.object_id, mVideoInfo.object_type);
                }
            }
        });

        // Playback starts only after the callbacks and listeners above are registered, so the
        // first prepare and progress events reach them.
        playVideo();

        timeLineShareInit();

        initAgreeClickListener();
    }

    private void loadVideoCover() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        if (mVideoInfo == null) {
            return;
        }

        if (mVideoView == null) {
            return;
        }

        mVideoView.loadCoverImage(mVideoInfo.coverUrl);
    }

    // 上报视频播放日志
    private void reportVideoPlayLog() {
        if (ObjectUtils.isEmpty(mVideoInfo)
                || ObjectUtils.isEmpty(mVideoInfo.object_id)
                || ObjectUtils.isEmpty(mVideoInfo.object_type)) {
            return;
        }
        // 标记已上报
        mAlreadyReport = true;
        ArticleVideoModel.newInstance().trackVideoPlay(mVideoInfo.object_id, mVideoInfo.object_type)
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {

                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> httpResponse) {

                    }
                });
    }

    private void timeLineShareInit() {
        ImageView shareView = mVideoView.getShareView();
        // Opening the panel pauses the video and hides the player's share icon. The close button
        // reverses both.
        mShareTitle.setText(mVideoInfo.title);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareVideoAll.setVisibility(View.VISIBLE);
                mVideoView.onVideoPause();
                mVideoView.shareStatus(View.GONE);

            }
        });

        // An empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching the player underneath.
        mShareVideoAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.onVideoResume();
                mShareVideoAll.setVisibility(View.GONE);
                mVideoView.shareStatus(View.VISIBLE);
            }
        });
    }

    /**
     * Handler for the four share buttons wired by the view binder. Each button does nothing while
     * mShareUtilsVideo is null.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_weixin:
                if (mShareUtilsVideo == null) {
                    return;
                }
                mShareUtilsVideo.shareWeChatFriends();
                break;
            case R.id.share_timeline:
                if (mShareUtilsVideo == null) {
                    return;
                }
                mShareUtilsVideo.shareWeChatTimeline();
                break;
            case R.id.share_qq:
                if (mShareUtilsVideo == null) {
                    return;
                }
                mShareUtilsVideo.shareQQ();
                break;
            case R.id.share_weibo:
                if (mShareUtilsVideo == null) {
                    return;
                }
                mShareUtilsVideo.shareWeibo();
                break;
            default:
                break;

        }
    }


    private void playVideo() {
        if (mVideoView == null) {
            return;
        }

        // A nonzero playTime, saved by an earlier session of this screen, is used as the start
        // position. setSeekOnStart has to be set before startPlayLogic to take effect.
        if (mVideoInfo != null
                && mVideoInfo.playTime != 0) {
            mVideoView.setSeekOnStart(mVideoInfo.playTime);
        }

        mVideoView.startPlayLogic();
    }

    /**
     * Writes the playback state into the shared VideoInfo. Completed gives isContinue=false and
     * playTime=0. Playing at 12000 gives isContinue=true and playTime=12000. Stopped at 12000
     * gives isContinue=false and playTime=12000.
     */
    private void checkVideoPlayStatus() {
        if (mVideoInfo == null) return;

        if (isPlayComplete) {
            mVideoInfo.isContinue = false;
            mVideoInfo.playTime = 0;
        } else {
            if (!isPlayStop) {
                mVideoInfo.isContinue = true;
                mVideoInfo.playTime = mPlayDuration;
            } else { //暂停播放
                mVideoInfo.isContinue = false;
                mVideoInfo.playTime = mPlayDuration;
            }
        }
    }

    // 发送视频播放状态
    private void sendVideoPlayStatus() {
        // After completion no destroy event is sent, so listeners keep whatever state they already
        // have.
        if (!isPlayComplete) {
            Event event = new Event("com.galnera.actions_video_max_screen_destroy");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.galnera.arg_data", mVideoInfo);
            event.setBundle(bundle);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the screen asks for portrait before finishing, except when the device runs
        // API 26.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE &&
                Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public boolean getScreenshotEnable() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drag-to-dismiss works only in portrait. Other orientation values leave it as it was, and
        // the bottom controls are then repositioned for the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            mDismissView.setEnabled(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mDismissView.setEnabled(true);
        }

        onNavigationBarStatusChange();

    }

    @Override
    public void call(int tiltAngle) {
        // Saves the position before closing, so the destroy event carries it even though onPause
        // would save it again.
        if (mVideoInfo != null && ActivityUtils.isActivityAlive(this)) {
            checkVideoPlayStatus();
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes on return only if the user had not stopped it.
        if (mVideoView != null && !isPlayStop) {
            mVideoView.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }

        // onPause runs before onDestroy, so the VideoInfo posted by sendVideoPlayStatus already
        // holds the latest position.
        checkVideoPlayStatus();
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            // The player is released before the status event is sent. That event relies only on
            // the fields already saved, not on the player.
            mVideoView.release();
        }

        sendVideoPlayStatus();

        super.onDestroy();
    }

    private void initAgreeClickListener() {
    }

}
