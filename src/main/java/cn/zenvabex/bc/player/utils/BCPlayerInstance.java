/*
 * Wraps one process-wide MediaPlayer in static methods so any caller can drive playback without
 * holding a reference. The player is created lazily by getInstance or replaced by getNewInstance
 * or releaseMedia. Each forwarding method does nothing when the field is null, and prints and
 * swallows any exception, so callers see failures only as return values of 0 or false. A
 * registered view, mPlayerView, receives the lifecycle, network, volume and seek notifications
 * routed through here, and release tears down both the view and the player. setCurrentVolumn mutes
 * and restores the music stream, keeping the level from before the mute in mLastVolumn.
 */
package cn.zenvabex.bc.player.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import cn.zenvabex.bc.manager.BCManager;
import cn.zenvabex.bc.player.widget.BCPlayerAbstractVideoView;

public class BCPlayerInstance {
    /**
     * Current view that receives forwarded callbacks; once release clears it, those forwards do
     * nothing.
     */
    public static BCPlayerAbstractVideoView mPlayerView;
    private static MediaPlayer mMediaPlayer;
    /**
     * Earlier view that, in this class, is notified only of volume changes, alongside mPlayerView.
     */
    public static BCPlayerAbstractVideoView mLastPlayerView;
    public static boolean mManual = false;
    /**
     * Read and written only through isBizMediaPlaying and setBizMediaPlaying.
     */
    private static boolean mIsBizMediaPlay = false;

    /**
     * Music-stream level saved before muting and restored by setCurrentVolumn(false); 0 means no
     * level has been saved.
     */
    public static int mLastVolumn = 0;
    /**
     * Position in ms captured by pause and reset to 0 by stop and release; it is kept because
     * getCurrentPosition reports 0 whenever the player is not playing.
     */
    public static int mCurrentPosition = 0;

    /**
     * true mutes the music stream, false restores it.
     */
    public static void setCurrentVolumn(Context context, boolean action) {
        if (action) {

            AudioManager aMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The current level is saved before muting so that a later restore can return to it.
            mLastVolumn = aMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            BCManager.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } else {
            AudioManager aMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Restore fallback chain: the saved level, else the current level, else a quarter of
            // the maximum. For example, a max of 15 gives 15/4 = 3 by integer division, so the
            // restored level is nonzero whenever the maximum is 4 or more.
            if (BCPlayerInstance.mLastVolumn == 0) {
                BCPlayerInstance.mLastVolumn = aMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            if (BCPlayerInstance.mLastVolumn == 0) {
                BCPlayerInstance.mLastVolumn = aMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4;
            }
            aMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The restored level is applied through both the context's AudioManager and
            // BCManager.mAudioManager.
            aMgr.setStreamVolume(AudioManager.STREAM_MUSIC, mLastVolumn, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            BCManager.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, BCPlayerInstance.mLastVolumn, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }


    /**
     * Creates the player on first use and reuses it afterwards; the screen stays on while it
     * plays.
     */
    public static MediaPlayer getInstance() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setScreenOnWhilePlaying(true);
        }

        return mMediaPlayer;
    }

    /**
     * Stops and releases any existing player and always returns a fresh one; if stop or release
     * throws, the error is printed and the old object is still replaced.
     */
    public static MediaPlayer getNewInstance() {

        if (mMediaPlayer != null) {
            try {

                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setScreenOnWhilePlaying(true);
        return mMediaPlayer;
    }

    /**
     * Does the same teardown as getNewInstance but keeps the fresh player in the field without
     * returning it, so isRelease reports false afterwards.
     */
    public static void releaseMedia() {

        if (mMediaPlayer != null) {
            try {

                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setScreenOnWhilePlaying(true);;
    }

    /**
     * Returns 0 when no player exists or the query throws.
     */
    public static int getVideoWidth() {
        try {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getVideoWidth();
            } else {
                return 0;
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getVideoHeight() {
        try {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getVideoHeight();
            } else {
                return 0;
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



    public static void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start() {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        // The position is cleared first, so it resets even when the player is null or stop throws.
        mCurrentPosition = 0;
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the same start as start(); MediaPlayer.start also continues playback from a paused
     * state.
     */
    public static void resume() {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.pause();
                // Read after pausing so the position survives in mCurrentPosition, since
                // getCurrentPosition returns 0 while paused.
                mCurrentPosition = mMediaPlayer.getCurrentPosition();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Detaches the view and stops its timer before the player goes. The field is cleared only if
     * release succeeds.
     */
    public static void release() {

        if (mPlayerView != null) {
            mPlayerView.stopTimer();
            mPlayerView = null;
        }
        mCurrentPosition = 0;
        if (mMediaPlayer != null) {
            try {
                // Stop and release sit in separate try blocks, so a stop that throws in a
                // disallowed state still lets release run.
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mMediaPlayer.release();
                mMediaPlayer = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDisplay(SurfaceHolder currSurfaceHolder) {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(currSurfaceHolder);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAudioStreamType(int streamType) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setAudioStreamType(streamType);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reset() {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOnPreparedListener(MediaPlayer.OnPreparedListener mOnPreparedListener) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setOnCompletionListener(MediaPlayer.OnCompletionListener mOnCompletionListener) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOnErrorListener(MediaPlayer.OnErrorListener mOnErrorListener) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnErrorListener(mOnErrorListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOnInfoListener(MediaPlayer.OnInfoListener mOnInfoListener) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnInfoListener(mOnInfoListener);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors here are swallowed, so callers get no sign at this point that the source was not set.
     */
    public static void setDataSource(String uri) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDataSource(uri);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a data source to be set first; completion arrives through the listener passed to
     * setOnPreparedListener.
     */
    public static void prepareAsync() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.prepareAsync();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until preparation finishes, unlike prepareAsync.
     */
    public static void prepare() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.prepare();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否在播放
     */
    public static boolean isPlaying() {
        try {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getCurrentPosition() {
        // Returns 0 unless the player is playing, including while paused; the paused position is
        // in mCurrentPosition.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                return mMediaPlayer.getCurrentPosition();
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getDuration() {

        // Likewise returns 0 unless playing, so callers see 0 before start and while paused.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            try {
                return mMediaPlayer.getDuration();
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
       return 0;
    }

    public static void seekTo(int msec) {

        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(msec);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

        // The view gets the target msec even when the player is null or the seek threw.
        if (mPlayerView != null) {
            mPlayerView.subscribeShotSocket(msec);
        }
    }

    public static void onViewPause() {
        if (mPlayerView != null) {
            mPlayerView.onViewPause();
        }
    }

    public static void onViewResume() {
        if (mPlayerView != null) {
            mPlayerView.onViewResume();
        }
    }

    public static void onViewDestroy() {
        if (mPlayerView != null) {
            mPlayerView.onViewDestroy();
        }
    }

    /**
     * Time of the last network-change notification that was actually forwarded.
     */
    private static long mLastNetChangedTime = 0;

    public static void onNetChanged() {

        long now = System.currentTimeMillis();
        // Drops calls that come within 1000 ms of the last forwarded one. With the last at 5000, a
        // call at 5800 returns here and one at 6000 passes. Dropped calls don't move the window.
        if (now - mLastNetChangedTime < 1000) {
            return;
        }
        mLastNetChangedTime = System.currentTimeMillis();
        if (mPlayerView != null) {
            try {
                mPlayerView.onNetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onVolumnChanged() {
        // One try covers both views, so an exception from the current view skips the notification
        // to the last view.
        try {
            if (mPlayerView != null) {
                mPlayerView.onVolumnChanged();
            }
            if (mLastPlayerView != null) {
                mLastPlayerView.onVolumnChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEnterHome() {

        if (mPlayerView != null) {
            try {
                mPlayerView.onEnterHome();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivers the same onEnterHome callback to the view as onEnterHome does.
     */
    public static void onBackInit() {
        if (mPlayerView != null) {
            try {
                mPlayerView.onEnterHome();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isBizMediaPlaying() {
        return mIsBizMediaPlay;
    }

    public static void setBizMediaPlaying(boolean value) {
        mIsBizMediaPlay = value;
    }

    /**
     * True only while the field is null, that is, before the first getInstance or after a
     * successful release; getNewInstance and releaseMedia leave a new player in place.
     */
    public static boolean isRelease() {
        return mMediaPlayer == null;
    }

    public static void setBarrageHost(String barrageHost) {
        // The host is passed on only when a view is registered; otherwise it is not kept.
        if (mPlayerView != null) {
            mPlayerView.setBarrageHost(barrageHost);
        }
    }
}
