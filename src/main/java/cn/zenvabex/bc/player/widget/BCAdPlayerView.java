/*
 * Plays one ad video in a SurfaceView through the shared BCPlayerInstance player, with a
 * countdown, skip, mute, detail and zoom controls laid over it. setData must run before the
 * surface is ready, because createPlayer hands the player the media URL that setData resolved.
 * createPlayer then arms handler messages 6 and 7 and prepares the player asynchronously. While
 * the video plays, timerTaskUpdate posts message 1, and updateProgress redraws the remaining
 * seconds. The mute tap and onVolumnChanged share the BCPlayerInstance.mManual flag, so a volume
 * change caused by the tap is not saved as the last volume.
 */
package cn.zenvabex.bc.player.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.NetworkUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CustomerPlayerStateView;

/**
 * @Description: 广告视频View
 */
public class BCAdPlayerView extends BCPlayerAbstractVideoView{

    /**
     * Shown only in screen mode 1; tapping it returns the view to mode 0 and then reports
     * onZoomIn.
     */
    private RelativeLayout mBackLayout;
    /**
     * Visible only when forwardAdDetailWithoutAction returns true for the current data in setData.
     */
    private RelativeLayout mViewDetailLayout;
    private RelativeLayout mZoomLayout;

    private ImageView mZoomIv;
    private TextView mCountDownTv;
    private ImageView mDividerIv;
    private TextView mSkipTv;
    private ImageView mVolumeIv;

    /**
     * Resolved from the ad data in setData and handed to the player in createPlayer, so it stays
     * null until setData runs.
     */
    private String mVideoSource;

    public BCAdPlayerView(Context context) {
        super(context);
    }

    public BCAdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return Utils.getLayoutId(mContext, "bc_player_view");
    }

    @Override
    protected void initViews() {
        mPlayerStateView = (CustomerPlayerStateView) mRootView.findViewById(Utils.getId(mContext, "layout_buffer"));
        mPlayerStateView.setProgressResource(Utils.getDrawableId(mContext, "player_new_loading"));
        // The state view starts in the buffering state before any player exists.
        mPlayerStateView.setState(CustomerPlayerStateView.PLAYER_STATE_BUFFERING);

        mSurfaceView = (SurfaceView) mRootView.findViewById(Utils.getId(mContext, "surfaceView"));
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);

        mBackLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_back"));
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenMode(0);
                if (mListener != null) mListener.onZoomIn();
            }
        });

        mCountDownTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_count_down"));
        mDividerIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_divider"));
        mSkipTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_skip"));
        // Skipping tells the listener to tear down first and only then stops the progress timer.
        mSkipTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onDestroy();
                stopTimer();
            }
        });

        RelativeLayout volumeLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_volume"));
        mVolumeIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_volume"));
        // The icon follows the volume read before the toggle: audible sound switches to the muted
        // icon, and silence switches to the sound icon. mManual is raised first so that
        // onVolumnChanged does not store the resulting change in mLastVolumn.
        volumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BCPlayerInstance.mManual = true;
                int volumn = BCManager.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                BCPlayerInstance.setCurrentVolumn(mContext, volumn != 0);
                if (volumn != 0) {
                    mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "player_volume_off_selector"));
                } else {
                    mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "player_volume_selector"));
                }
            }
        });

        mViewDetailLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_view_detail"));
        mViewDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerClick(true);
            }
        });

        mZoomLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_zoom"));
        mZoomIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_zoom"));
        // Mode 1 asks the listener to zoom in and any other mode asks it to zoom out; the mode
        // changes only through setScreenMode.
        mZoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mCurrentMode == 1) {
                        mListener.onZoomIn();
                    } else {
                        mListener.onZoomOut();
                    }
                }
            }
        });

        // Returning false leaves the touch unconsumed, so the root view's normal touch handling
        // still runs.
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void setControlViewVisibility(int visible) {

    }

    @Override
    protected void hiddenController() {

    }

    @Override
    public void setData(BCData data) {
        // mIsErrorRetry is cleared so that each new ad gets its own single rebuild in
        // handlerError.
        mData = data;
        mVideoSource = BCApi.getInstance(mContext).getMediaUrl(mData);
        mIsErrorRetry = false;

        // Only the boolean result is used here, and it decides whether the detail link shows.
        boolean result = BCManager.getInstance(mContext).forwardAdDetailWithoutAction(mContext, mData, false);
        if (result) {
            mViewDetailLayout.setVisibility(VISIBLE);
        } else {
            mViewDetailLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setVideoHeight(int height) {
        mHeight = 0;//不给定高度
    }

    @Override
    protected void timerTaskUpdate() {
        // Message 1 is posted only while the player reports playing, so no update request goes out
        // while paused or stopped. A player exception is logged and that tick is skipped.
        try {
            if (BCPlayerInstance.isPlaying()) {
                mVideoHandler.sendEmptyMessage(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void updateProgress() {
        // Exceptions are logged and Errors are swallowed silently; in both cases the previous
        // label stays on screen.
        try {
            // Remaining time is whole total seconds minus whole elapsed seconds. For example, a
            // duration of 15500 ms at position 4200 ms gives 15 - 4 = 11, shown as "11秒".
            int currentPosition = BCPlayerInstance.getCurrentPosition();
            int duration = BCPlayerInstance.getDuration();
            int currentSecond = currentPosition / 1000;
            int totalSecond = duration / 1000;
            int second = totalSecond - currentSecond;

            mDividerIv.setVisibility(VISIBLE);
            mCountDownTv.setVisibility(VISIBLE);

            // Any value over 60 is formatted by Utils.secToTime in both branches; 60 or fewer show
            // a plain seconds count.
            if (second > 3600) {
                mCountDownTv.setText(Utils.secToTime(second));
            } else if (second > 60) {
                mCountDownTv.setText(Utils.secToTime(second));
            } else {
                // A result of 0 is shown as 1 second, so the label does not read zero while the
                // video is still on its last fraction of a second.
                if (second == 0) {
                    mCountDownTv.setText("1秒");
                } else {
                    mCountDownTv.setText(second + "秒");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error ex) {
        }
    }

    @Override
    protected void createPlayer(final SurfaceHolder holder) {
        // A null holder returns before any message is armed, so no delayed message starts without
        // a surface.
        if(holder == null) return;

        // Any pending 6 and 7 are removed before being sent again, so a rebuild from handlerError
        // restarts both delays (3 s and 20 s) instead of queuing a second copy.
        mVideoHandler.removeMessages(6);
        mVideoHandler.removeMessages(7);
        mVideoHandler.sendEmptyMessageDelayed(6, 3000L);
        mVideoHandler.sendEmptyMessageDelayed(7, 20000L);
        try{
            // Listeners and the data source are attached before prepareAsync so that the prepared,
            // error and info callbacks reach this view. An exception anywhere in setup asks the
            // listener to reload instead.
            BCPlayerInstance.getNewInstance();
            BCPlayerInstance.reset();
            BCPlayerInstance.setDisplay(holder);
            BCPlayerInstance.setAudioStreamType(AudioManager.STREAM_MUSIC);
            BCPlayerInstance.setOnBufferingUpdateListener(this);
            BCPlayerInstance.setOnPreparedListener(this);
            BCPlayerInstance.setOnCompletionListener(this);
            BCPlayerInstance.setOnErrorListener(this);
            BCPlayerInstance.setOnInfoListener(this);
            BCPlayerInstance.setDataSource(mVideoSource);
            BCPlayerInstance.prepareAsync();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mListener != null) mListener.onReload();
        }

        // The volume icon is refreshed from the music stream volume even when setup failed.
        setVolumeIv(BCManager.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Mode 1 shows the back layout with the zoom-in icon; any other value hides it and shows the
     * zoom-out icon.
     */
    public void setScreenMode(int mode) {
        mCurrentMode = mode;
        if (mode == 1) {
            mBackLayout.setVisibility(VISIBLE);

            mZoomIv.setImageResource(Utils.getDrawableId(mContext, "player_zoom_in"));
        } else {
            mBackLayout.setVisibility(INVISIBLE);
            mZoomIv.setImageResource(Utils.getDrawableId(mContext, "player_zoom_out"));
        }
    }

    @Override
    protected void handlerError(MediaPlayer mp, int what, int extra) {
        // The first player error for the current data rebuilds the player on the same holder and
        // re-arms messages 6 and 7; a further error goes the load-failure way (message 3, reload).
        if (mIsErrorRetry) {
            mVideoHandler.sendEmptyMessage(MEDIA_PLAYER_ERROR);
            return;
        }
        mIsErrorRetry = true;
        createPlayer(mSurfaceHolder);
    }

    @Override
    public void onViewPause() {
        BCPlayerInstance.pause();
    }

    @Override
    public void onViewResume() {
        // The icon is read again on resume because the volume may have changed while the view was
        // paused.
        mIsEnterHome = false;
        BCPlayerInstance.resume();
        setVolumeIv(BCManager.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onViewDestroy() {
        // Releases the shared player before the view removes itself from its parent.
        BCPlayerInstance.release();
        removeFromSuperView();
    }

    @Override
    public void onNetChanged() {
        // With no connection, a toast is shown and the listener is told the ad is complete; an
        // exception from the listener is only logged.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                try {
                    mListener.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // When connected, an empty getNet value gets the same no-network toast but no
            // completion call. An exact "WIFI" gets the Wi-Fi toast, and anything else gets the
            // mobile-data toast.
            String net = BCConfigUtils.getNet(mContext);
            if (StringUtils.getInstance().isNullOrEmpty(net)) {
                Toast.makeText(mContext, "暂无网络，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                if (net.equals("WIFI")) {
                    Toast.makeText(mContext, "已切换至WIFI网络", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "已切换至移动数据网络", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onVolumnChanged() {
        // Reads the volume from the system audio service, not from BCManager.mAudioManager.
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);//音频管理器
        int streamVolumn = manager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量

        setVolumeIv(streamVolumn);

        // Only changes not caused by the mute tap are saved in mLastVolumn. mManual is cleared on
        // every call, so one tap exempts only the next change.
        if (!BCPlayerInstance.mManual) {
            BCPlayerInstance.mLastVolumn = streamVolumn;
        }

        BCPlayerInstance.mManual = false;
    }

    private void setVolumeIv(int volume) {
        if (volume == 0) {
            mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "player_volume_off_selector"));
        } else {
            mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "player_volume_selector"));
        }
    }

    @Override
    public void reload() {
        if (mListener != null) {
            mListener.onReload();
        }
    }
}
