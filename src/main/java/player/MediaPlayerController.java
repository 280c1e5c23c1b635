/*
 * Wraps one PLVideoTextureView so that callers can set listeners, volume and a source without null
 * checks; while no view is set, those calls do nothing. prepare records whether a view is present.
 * setDataSource starts playback right away only when that flag and autoStart are both true.
 * release stops playback and clears the flag, so a later source waits for start() or another
 * prepare().
 */
package player;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Drives one PLVideoTextureView: the listeners and volume go to the view, a data source is played
 * there, and with auto start on it starts as soon as a source is set after prepare().
 */
public class MediaPlayerController {
    private PLVideoTextureView videoView;
    private int playerType;
    /**
     * On by default, so a prepared controller starts each new source without an explicit start().
     */
    private boolean autoStart = true;
    private boolean prepared;

    public static MediaPlayerController create() {
        return new MediaPlayerController();
    }

    public void setVideoView(PLVideoTextureView view) {
        videoView = view;
    }

    public void setPlayerType(int type) {
        playerType = type;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void prepare() {
        // Only a view present at this moment counts: calling prepare before setVideoView leaves
        // prepared false, and setting a view afterwards does not change it.
        prepared = videoView != null;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        if (videoView != null) videoView.setOnErrorListener(listener);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        if (videoView != null) videoView.setOnInfoListener(listener);
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        if (videoView != null) videoView.setOnVideoSizeChangedListener(listener);
    }

    public void setVolume(float volume) {
        // The same level is given to the left and right channels.
        if (videoView != null) videoView.setVolume(volume, volume);
    }

    public void setDataSource(String path) {
        if (videoView == null) return;
        videoView.setVideoPath(path);
        // Example: after setVideoView, prepare and setAutoStart(false), the path is loaded but
        // playback waits for start().
        if (prepared && autoStart) videoView.start();
    }

    public void start() {
        if (videoView != null) videoView.start();
    }

    public void pause() {
        if (videoView != null) videoView.pause();
    }

    public void release() {
        if (videoView != null) videoView.stopPlayback();
        // Cleared even without a view, so a reused controller needs prepare() again before auto
        // start applies.
        prepared = false;
    }
}
