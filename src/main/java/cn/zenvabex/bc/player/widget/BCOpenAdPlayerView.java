/*
 * Plays an open-screen ad video through the shared BCPlayerInstance player, sized to the full
 * screen width and centered. The media URL comes from setVideoSource rather than from setData, and
 * createPlayer does nothing while that source is empty, so setVideoSource must run before the
 * surface is ready. Playback starts on its own in prepared, with no countdown, controller or error
 * retry. Taps on the root go to OnSurfaceClickListener, taps on the video go to handlerClick, and
 * the mute flag mManual is shared with onVolumnChanged.
 */
package cn.zenvabex.bc.player.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.utils.BCConfigUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;

/**
 * @Description: 开屏广告视频View
 */
public class BCOpenAdPlayerView extends BCPlayerAbstractVideoView {

    /**
     * Receives taps that the root view handles itself; it is checked for null before each call.
     */
    public interface OnSurfaceClickListener {
        void onClick();
    }

    private RelativeLayout mVolumeLayout;

    private ImageView mVolumeIv;

    /**
     * Set only through setVideoSource; setData never touches it.
     */
    private String mVideoSource;

    private OnSurfaceClickListener mOnSurfaceClickListener;

    public BCOpenAdPlayerView(Context context) {
        super(context);
    }

    public BCOpenAdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSurfaceClickListener(OnSurfaceClickListener listener) {
        mOnSurfaceClickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return Utils.getLayoutId(mContext, "bc_open_player_view");
    }

    @Override
    protected void initViews() {
        // Root and surface clicks take different paths: the root reports to
        // OnSurfaceClickListener, while the surface calls handlerClick(true).
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSurfaceClickListener != null) mOnSurfaceClickListener.onClick();
            }
        });
        mSurfaceView = (SurfaceView) mRootView.findViewById(Utils.getId(mContext, "surfaceView"));
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerClick(true);
            }
        });
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);

        mVolumeIv = (ImageView) mRootView.findViewById(Utils.getId(mContext, "iv_volume"));
        mVolumeLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_volume"));
        mVolumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mManual is raised so that the volume change this causes is not stored in
                // mLastVolumn. The icon shows the opposite of the volume read before the toggle.
                BCPlayerInstance.mManual = true;
                int volumn = BCManager.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                BCPlayerInstance.setCurrentVolumn(mContext, volumn != 0);
                if (volumn != 0) {
                    mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "bc_open_volumn_off"));
                } else {
                    mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "bc_open_volumn_on"));
                }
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
        // Only stores the data; the playable source must come from setVideoSource.
        mData = data;
    }

    public void setVideoSource(String source) {
        mVideoSource = source;
    }

    @Override
    public void setVideoHeight(int height) {
        mHeight = 0;//不设置高度
    }
    @Override
    protected void timerTaskUpdate() {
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

    }

    @Override
    protected void createPlayer(SurfaceHolder holder) {
        // A null holder, or a null or empty source, returns before any player is built, and then
        // the volume steps at the end are skipped as well.
        if(holder == null) return;

        // The inner catch logs setup failures and asks the listener to reload; the outer catch
        // only covers the source check.
        try {
            if (StringUtils.getInstance().isNullOrEmpty(mVideoSource)) return;
            try {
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
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) mListener.onReload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After each setup attempt, setCurrentVolumn is passed true, and then the icon follows the
        // current stream volume.
        BCPlayerInstance.setCurrentVolumn(mContext, true);
        setVolumeIv(BCManager.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Player errors get no retry or rebuild in this override.
     */
    @Override
    protected void handlerError(MediaPlayer mp, int what, int extra) {

    }

    @Override
    public void onViewPause() {
        BCPlayerInstance.pause();
    }

    @Override
    public void onViewResume() {
        mIsEnterHome = false;
        BCPlayerInstance.resume();
        setVolumeIv(BCManager.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onViewDestroy() {
        BCPlayerInstance.release();
        removeFromSuperView();
    }

    @Override
    public void onNetChanged() {}

    @Override
    public void onVolumnChanged() {
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);//音频管理器
        int streamVolumn = manager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量

        setVolumeIv(streamVolumn);

        // A change that follows the mute tap is not stored, and the flag is cleared on every call.
        if (!BCPlayerInstance.mManual) {
            BCPlayerInstance.mLastVolumn = streamVolumn;
        }

        BCPlayerInstance.mManual = false;
    }

    private void setVolumeIv(int volume) {
        if (volume == 0) {
            mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "ad_open_volumn_off"));
        } else {
            mVolumeIv.setBackgroundResource(Utils.getDrawableId(mContext, "ad_open_volumn_on"));
        }
    }

    @Override
    public void reload() {
        if (mListener != null) {
            mListener.onReload();
        }
    }

    @Override
    protected void prepared() {
        super.prepared();

        mVolumeIv.setVisibility(VISIBLE);
        BCPlayerInstance.start();
        videoSizeChanged();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoSizeChanged();
    }

    private void videoSizeChanged() {
        // The surface takes the full screen width and a height scaled by the video's aspect ratio.
        // For example, a 1280x720 video on a 1080-pixel-wide screen gives 720 * 1080 / 1280 = 607
        // with integer division.
        int videoHeight = BCPlayerInstance.getVideoHeight();
        int videoWidth = BCPlayerInstance.getVideoWidth();
        // width is 0 while the size is unknown or there is no video track
        if (videoWidth == 0) return;
        int screenWidth = BCConfigUtils.getScreenWidth();
        int height = videoHeight * screenWidth / videoWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mSurfaceView.setLayoutParams(params);
    }
}
