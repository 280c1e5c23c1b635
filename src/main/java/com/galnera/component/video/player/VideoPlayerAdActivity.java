/*
 * Plays a news ad video full screen in a loop. startActivity passes a NewsAdVideoEntity as a
 * serializable extra. onCreate reads it back, finishes if it is absent, shows the cover image and
 * then calls checkNet, which gates playback. With no connection, checkNet shows an error view with
 * a retry button. On Wi-Fi it starts the player at once, and on other networks it asks first. The
 * player is set up in initVideoPlayer, started in playVideo, and follows the activity lifecycle.
 */
package com.galnera.component.video.player;

import com.galnera.component.screenshot.IVideoScreenshot;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.player.VideoPlayerAdFull;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VideoPlayerAdActivity extends BaseActivity implements IVideoScreenshot {

    /**
     * Set by the generated view binder and nulled on unbind. Methods check it for null, and
     * initVideoPlayer is only reached through checkNet's check.
     */
    VideoPlayerAdFull                mVideoView;

    private NewsAdVideoEntity mNewsAdVideo;

    /**
     * Latest position reported by the progress listener set in initVideoPlayer.
     */
    private long              mPlayDuration;

    public static void startActivity(Activity activity, NewsAdVideoEntity newsAdVideo) {
        Intent intent = new Intent(activity, VideoPlayerAdActivity.class);
        // This key must match the one onCreate reads.
        intent.putExtra("com.galnera.arg_data", newsAdVideo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player_ad;
    }

    /**
     * Fixed IVideoScreenshot answers: screenshots are off here and a video is always reported as
     * showing.
     */
    @Override
    public boolean getScreenshotEnable() {
        return false;
    }

    @Override
    public boolean isVideoShowing() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsAdVideo = (NewsAdVideoEntity)getIntent().getSerializableExtra("com.galnera.arg_data");
        // Without an entity there is no cover or video path, so the activity closes before
        // touching the player.
        if (mNewsAdVideo == null) {
            finish();
            return;
        }
        loadCoverImage();
        checkNet();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentBar()
                .fullScreen(false)
                .init();
    }

    private void loadCoverImage() {
        if (mVideoView != null) {
            mVideoView.loadCoverImage(mNewsAdVideo.getCoverFile());
        }
    }

    private void checkNet() {
        if (mVideoView == null) {
            return;
        }
        View netErrorView = mVideoView.getNoNetView();
        // When offline, the error view's retry button calls checkNet again, which re-tests the
        // connection on each tap, and the return keeps playback from starting. If the layout has
        // no error view, control falls through to the Wi-Fi test.
        if (NetworkUtils.isConnected() == false) {
            if (netErrorView != null) {
                netErrorView.setVisibility(View.VISIBLE);
                Button button = netErrorView.findViewById(R.id.error_button);
                button.setOnClickListener(v -> checkNet());
                return;
            }
        } else {
            if (netErrorView != null && netErrorView.getVisibility() != View.GONE) {
                netErrorView.setVisibility(View.GONE);
            }
        }
        // On Wi-Fi, playback starts at once. On any other connection a new dialog is built each
        // time: its positive button starts the player and its negative button closes the activity.
        if (HXNetworkUtils.isWifiConnected()) {
            initVideoPlayer();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerAdActivity.this);
            builder.setTitle(getString(R.string.video_4g_tips))
                    .setPositiveButton(getString(R.string.goon_play),
                            (dialog, which) -> initVideoPlayer())
                    .setNegativeButton(getResources().getString(R.string.auth_back),
                            (dialog, which) -> {
                                finish();
                            });
            builder.create().show();
        }
    }

    private void initVideoPlayer() {
        // Show type and mute go to the static GSYVideoType and the GSYVideoManager singleton, so
        // they reach every player in the process, not just this view.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.instance().setNeedMute(false);
        mVideoView.setShowPauseCover(false);
        // Controls hide after 2500 ms without interaction.
        mVideoView.setDismissControlTime(2500);
        // The title is empty and its view is hidden next. The visible back button routes to
        // onBackPressed.
        mVideoView.setUp(mNewsAdVideo.getVideoPath(), true, null, null, "");
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.VISIBLE);

        mVideoView.getBackButton().setOnClickListener(v -> {
            onBackPressed();
        });

        mVideoView.setAutoFullWithSize(false);
        //close Toast tip
        mVideoView.setNeedShowWifiTip(false);
        // Playback continues when audio focus is lost, and the video repeats until the user
        // leaves.
        mVideoView.setReleaseWhenLossAudio(false);
        // set loop
        mVideoView.setLooping(true);
        // set listener
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });
        mVideoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            mPlayDuration = currentPosition;
        });
        playVideo();
    }

    private void playVideo() {
        if (mVideoView == null) {
            return;
        }
        // A nonzero saved position seeks first, so 12000 starts playback at 12000, while 0 starts
        // from the beginning.
        if (mNewsAdVideo != null && mNewsAdVideo.currentPlayPosition != 0L) {
            mVideoView.setSeekOnStart(mNewsAdVideo.currentPlayPosition);
        }
        mVideoView.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded so playback follows the activity's visibility.
        if (mVideoView != null) {
            mVideoView.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy runs.
        if (mVideoView != null) {
            mVideoView.release();
        }
        super.onDestroy();
    }
}
