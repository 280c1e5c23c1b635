/*
 * Drives one video ad item in a list. onViewCreated binds the views and sets up audio for the
 * source set through setFrom. onDataBinding stores the entity, applies the cover and click
 * handlers, and then starts or releases playback. Feed items play only on Wi-Fi, and only when the
 * entity's tryPlaying flag is set. While the video plays, the progress listener copies the current
 * position into the entity, so a later fresh start can seek back to it. Opening the ad detail and
 * window-visibility changes also alter the entity's flags, which decide whether the next bind or
 * visibility event resumes playback or releases it.
 */
package com.galnera.module.ad.binder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.baichuan.BcJumpUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.component.viewbinder.base.BaseViewBinder;
import com.galnera.module.news.NewsAdVideoEntity;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.widget.player.VideoPlayerAd;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class AdVideoBinder extends BaseViewBinder<NewsAdVideoEntity> implements VideoItemParentLayout.WindowVisibilityListener {
    public static final String TAG = "AdVideoBinder";

    VideoItemParentLayout mRootView;
    VideoPlayerAd mVideoView;
    View mViewCorner;


    private NewsAdVideoEntity mItem;

    /**
     * Last progress position reported by the player; savePlayDuration() copies it into the entity.
     */
    private long mPlayDuration;
    /**
     * Cleared for any source other than the news feed; nothing sets it back to true on this
     * binder.
     */
    private boolean mNeedCheckNet = true;
    private AppCompatActivity mActivity;
    private String from;
    /**
     * Read by onDataBinding, loadVideoView and the click log, so it must be set before data is
     * bound.
     */
    private int mItemPosition;

    private IPlayStatusListener mIPlayStatusListener;
    private boolean isMute = true;
    private int mOrigin;

    @Override
    protected void onViewCreated(@NonNull View v) {
        // The views are bound before anything else, because every later step dereferences them.
        ButterKnife.bind(this, v);
        // Assumes the item view was inflated with an AppCompatActivity context; it is used later
        // to launch the detail page.
        mActivity = (AppCompatActivity) v.getContext();
        mRootView.setWindowVisibilityListener(this);
        // Outside the news feed the corner overlay is hidden and the player starts with sound;
        // feed items stay muted.
        if (!isFromNewsFeed()) {
            mViewCorner.setVisibility(View.GONE);
            isMute = false;
            mVideoView.setNeedAudio(true);
        }
    }

    @Override
    protected void onDataBinding(@NonNull View itemView, NewsAdVideoEntity data) {
        mItem = data;
        // The position tag is what onVisibilityChanged receives as data and compares against
        // mItemPosition.
        mRootView.setTag(mItemPosition);
        {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
            mVideoView.setLayoutParams(layoutParams);
        }
        {
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            mRootView.setLayoutParams(layoutParams);
        }
        setCoverImage();
        setListener();
        if (mRootView.getVisibility() != View.VISIBLE) {
            mRootView.setVisibility(View.VISIBLE);
        }

        if (!isFromNewsFeed()) {
            mNeedCheckNet = false;
        }

        // Example: a feed item with tryPlaying set plays on Wi-Fi but is released on mobile data;
        // a non-feed item follows tryPlaying regardless of network.
        if (mNeedCheckNet) {
            if (HXNetworkUtils.isWifiConnected()) {
                controlVideo();
            } else {
                release();
            }
        } else {
            controlVideo();
        }
    }

    /**
     * Plays only when the entity's tryPlaying flag is set; otherwise releases, which also clears
     * that flag.
     */
    private void controlVideo() {
        if (mItem == null) {
            return;
        }
        if (mItem.tryPlaying) {
            start();
        } else {
            release();
        }
    }

    private void loadVideoView() {
        // The show type is a global GSY setting, so it is set again on every load.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mVideoView.setShowPauseCover(false);
        mVideoView.setNeedShowWifiTip(false);
        mVideoView.setUp(mItem.getVideoPath(), true, null, null, "");
        mVideoView.setDismissControlTime(2500);
        mVideoView.getTitleTextView().setVisibility(View.GONE); //隐藏标题
        mVideoView.getBackButton().setVisibility(View.GONE); //隐藏返回键
        // The tag is unique per position; for example, position 3 gives "AdVideoBinder3".
        mVideoView.setPlayTag(TAG + mItemPosition);
        mVideoView.setPlayPosition(mItemPosition);
        mVideoView.setAutoFullWithSize(false);
        mVideoView.setReleaseWhenLossAudio(false);
        mVideoView.setIsTouchWiget(false);
        // Looping is on, so in practice auto-complete may not fire between loops.
        mVideoView.setLooping(true);

        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String s, Object... objects) {
                super.onPrepared(s, objects);
                // Mute is applied through the shared GSYVideoManager instance once the player is
                // prepared, so it follows this binder's isMute flag.
                setPlayerMuteConfig();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Resetting to 0 stops the next fresh start from seeking into the finished video.
                mPlayDuration = 0;
                savePlayDuration();
            }

        });
        mVideoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Each progress tick overwrites the saved position, so only the latest position
            // survives.
            mPlayDuration = currentPosition;
            savePlayDuration();
        });

    }

    private void setPlayerMuteConfig() {
        if (isMute) {
            GSYVideoManager.instance().setNeedMute(true);
        } else {
            GSYVideoManager.instance().setNeedMute(false);
        }
    }

    private void setCoverImage() {
        if (mVideoView != null && mItem != null) {
            mVideoView.loadCoverImage(CDNImageArguments.getFormatWebpUrl(mItem.getCoverFile()));
        }
    }

    private void setListener() {
        if (mVideoView == null) {
            return;
        }
        // In the feed, a tap on the player, its start button or the whole item opens the ad;
        // elsewhere only the start button reacts, and it starts playback.
        if (isFromNewsFeed()) {
            mVideoView.setOnVideoPlayerClickListener(AdVideoBinder.this::goAdDetail);
            if (mVideoView.getStartBtn() != null) {
                mVideoView.getStartBtn().setOnClickListener(view -> goAdDetail());
            }
            getView().setOnClickListener(view -> goAdDetail());
        } else {
            if (mVideoView.getStartBtn() != null) {
                mVideoView.getStartBtn().setOnClickListener(view -> start());
            }
        }
    }

    private void goAdDetail() {
        if (mItem == null) {
            return;
        }
        // continuePlay keeps onVisibilityChanged from releasing the player when this item is
        // covered by the launched page; toMax tells the next fresh start to discard the saved
        // position.
        mItem.continuePlay = true;
        if (mIPlayStatusListener != null) {
            mIPlayStatusListener.toDetail();
        }
        mItem.toMax = true;
        BcJumpUtils.launch(mActivity, mItem.bcData);
        // Navigation happens before the logging block, so a logging failure cannot stop the jump.
        savePlayDuration(0);
        try {
            // event
            final String event = HaUtils.getActivityPageName(getContext());
            // 来源地
            final String referPage = HaUtils.getActivityPrePage(getContext());

            GalreNia log = GalreNiaFactory.createClickLog(event,
                    referPage,
                    Param.createClickParams(null,
                            String.valueOf(mItemPosition + 1),
                            mItem.bcData.planId));
            log.objectType = ObjectType.AD;
            log.objectId = HaUtils.parseInt(mItem.bcData.planId);
            // Origin 6008 sets refer to 1, and 7024 sets refer to 3 plus the channel id argument;
            // any other origin leaves refer unchanged.
            if (mOrigin == 6008) {
                log.refer = 1;
            } else if (mOrigin == 7024) {
                log.refer = 3;
                if (getArguments() != null) {
                    log.referId = getArguments().getInt("com.galnera.arg_channel_id");
                }
            }
            HaAgent.onEvent(log);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    public void start() {
        if (mItem == null) {
            return;
        }
        // A paused player resumes where it stopped without being set up again; any other state
        // reloads the source.
        if (mVideoView.isInPauseState()) {
            mVideoView.onVideoResume();
        } else {
            loadVideoView();
            // Progress ticks after goAdDetail may have saved a new position, so it is cleared
            // again here and playback starts from zero.
            if (mItem.toMax) {
                mItem.toMax = false;
                savePlayDuration(0);
            }
            // A position of 0 means no seek, so the video starts from the beginning.
            if (mItem.currentPlayPosition != 0) {
                mVideoView.setSeekOnStart(mItem.currentPlayPosition);
            }
            mVideoView.startPlayLogic();
        }
    }

    private void savePlayDuration() {
        if (mItem != null) {
            mItem.currentPlayPosition = mPlayDuration;
        }
    }

    private void savePlayDuration(int playDuration) {
        if (mItem != null) {
            mItem.currentPlayPosition = playDuration;
        }
    }

    /**
     * Clearing tryPlaying makes later binds of the same entity release instead of play until the
     * flag is set again.
     */
    public void release() {
        if (mItem != null) {
            mItem.tryPlaying = false;
        }
        if (mIPlayStatusListener != null) {
            mIPlayStatusListener.release();
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    public void setIReleaseListener(IPlayStatusListener listener) {
        mIPlayStatusListener = listener;
    }

    /**
     * Passes any visibility value straight to the root view, despite the parameter name.
     */
    public void setVisibility(int gone) {
        mRootView.setVisibility(gone);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    @Override
    public void onVisibilityChanged(int visibility, Object data) {
        // Source 6025 ignores visibility changes entirely.
        if (data == null || mItem == null) {
            return;
        }
        if (String.valueOf(6025).equals(from)) {
            return;
        }
        try {
            // The data is the root's position tag; a non-integer value throws and is caught below.
            int itemPosition = (int) data;
            // Only the item whose position matches reacts when it stops being visible, and it
            // keeps playing if it was sent to the detail page.
            if (mItemPosition == itemPosition && visibility != View.VISIBLE) {
                if (!mItem.continuePlay) {
                    release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null source is not the feed, so it gets the non-feed behaviour.
     */
    private boolean isFromNewsFeed() {
        return String.valueOf(6024).equals(from);
    }

    public VideoItemParentLayout getRootView() {
        return mRootView;
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }

    public interface IPlayStatusListener {
        void toDetail();

        void release();
    }

}
