// Replacement for the unserved GSYVideoPlayer library: the one shared playback session; it plays
// through the engine PlayerFactory names (MediaPlayer by default) and reports to the current view.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.Surface;

import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.File;
import java.util.Map;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private IPlayerManager player;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    public static GSYVideoManager instance() { return INSTANCE; }

    /** Tells the current view its video is over and frees the engine. */
    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) INSTANCE.listener.onCompletion();
        INSTANCE.releaseMediaPlayer();
    }

    public GSYMediaPlayerListener listener() { return listener; }

    public void setListener(GSYMediaPlayerListener listener) { this.listener = listener; }

    public String getPlayTag() { return playTag; }

    public void setPlayTag(String playTag) { this.playTag = playTag; }

    public int getPlayPosition() { return playPosition; }

    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    public boolean isNeedMute() { return needMute; }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) player.setNeedMute(needMute);
    }

    public void prepare(String url, Map<String, String> headers, boolean looping, float speed, boolean cache, File cachePath) {
        releaseMediaPlayer();
        Context context = Utils.getApp();
        String playUrl = cache ? CacheFactory.getCacheManager().doCacheLogic(context, url, headers, cachePath) : url;
        player = PlayerFactory.getPlayManager();
        try {
            player.prepare(context, playUrl, headers, looping, speed, listener);
            player.setNeedMute(needMute);
        } catch (Exception e) {
            if (listener != null) listener.onError(-1, -1);
        }
    }

    public void start() { if (player != null) player.start(); }

    public void pause() { if (player != null) player.pause(); }

    public void setSpeed(float speed) { if (player != null) player.setSpeed(speed); }

    public void seekTo(long position) { if (player != null) player.seekTo(position); }

    public long getCurrentPosition() { return player != null ? player.getCurrentPosition() : 0; }

    public long getDuration() { return player != null ? player.getDuration() : 0; }

    public boolean isPlaying() { return player != null && player.isPlaying(); }

    public int getCurrentVideoWidth() { return player != null ? player.getVideoWidth() : 0; }

    public int getCurrentVideoHeight() { return player != null ? player.getVideoHeight() : 0; }

    public void setDisplay(Surface surface) { if (player != null) player.setSurface(surface); }

    public void releaseMediaPlayer() {
        if (player != null) player.release();
        player = null;
    }
}
