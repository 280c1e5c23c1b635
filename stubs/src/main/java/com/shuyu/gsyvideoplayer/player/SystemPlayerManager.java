// Replacement for the unserved GSYVideoPlayer library: the engine over android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public class SystemPlayerManager implements IPlayerManager {
    protected MediaPlayer mediaPlayer;
    private boolean prepared;

    @Override
    public void prepare(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                        final GSYMediaPlayerListener listener) throws Exception {
        release();
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setDataSource(context, Uri.parse(url), headers);
        mp.setLooping(looping);
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (speed != 1f) p.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            if (listener != null) listener.onPrepared();
        });
        mp.setOnCompletionListener(p -> { if (listener != null) listener.onAutoCompletion(); });
        mp.setOnBufferingUpdateListener((p, percent) -> { if (listener != null) listener.onBufferingUpdate(percent); });
        mp.setOnSeekCompleteListener(p -> { if (listener != null) listener.onSeekComplete(); });
        mp.setOnErrorListener((p, what, extra) -> {
            if (listener != null) listener.onError(what, extra);
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (listener != null) listener.onInfo(what, extra);
            return false;
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> { if (listener != null) listener.onVideoSizeChanged(); });
        mp.prepareAsync();
    }

    @Override public void start() { if (prepared) mediaPlayer.start(); }

    @Override public void pause() { if (prepared && mediaPlayer.isPlaying()) mediaPlayer.pause(); }

    @Override public void seekTo(long position) { if (prepared) mediaPlayer.seekTo((int) position); }

    @Override public long getCurrentPosition() { return prepared ? mediaPlayer.getCurrentPosition() : 0; }

    @Override public long getDuration() { return prepared ? mediaPlayer.getDuration() : 0; }

    @Override public boolean isPlaying() { return prepared && mediaPlayer.isPlaying(); }

    @Override public int getVideoWidth() { return prepared ? mediaPlayer.getVideoWidth() : 0; }

    @Override public int getVideoHeight() { return prepared ? mediaPlayer.getVideoHeight() : 0; }

    @Override public void setSurface(Surface surface) { if (mediaPlayer != null) mediaPlayer.setSurface(surface); }

    @Override
    public void setNeedMute(boolean mute) {
        if (mediaPlayer != null) mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    @Override
    public void setSpeed(float speed) {
        if (prepared) mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
    }

    @Override
    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}
