// Replacement for the unserved PLDroidPlayer library: a TextureView that plays a URL (live or
// not) through android.media.MediaPlayer and reports to the PLDroid-style listeners.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView texture;
    private MediaPlayer player;
    private Surface surface;
    private String path;
    private boolean prepared, startWhenPrepared;
    private float volume = 1f;
    private PLOnErrorListener errorListener;
    private PLOnInfoListener infoListener;
    private PLOnVideoSizeChangedListener sizeListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnErrorListener(PLOnErrorListener l) { errorListener = l; }

    public void setOnInfoListener(PLOnInfoListener l) { infoListener = l; }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) { sizeListener = l; }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
        } catch (Exception e) {
            report(PLOnErrorListener.ERROR_CODE_IO_ERROR);
            return;
        }
        if (surface != null) mp.setSurface(surface);
        mp.setVolume(volume, volume);
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (startWhenPrepared) start();
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && infoListener != null) {
                infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING, 0);
            }
            return false;
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> { if (sizeListener != null) sizeListener.onVideoSizeChanged(w, h); });
        mp.setOnErrorListener((p, what, extra) -> {
            report(extra == MediaPlayer.MEDIA_ERROR_IO || what == MediaPlayer.MEDIA_ERROR_SERVER_DIED
                    ? PLOnErrorListener.ERROR_CODE_IO_ERROR : what);
            return true;
        });
        mp.prepareAsync();
    }

    private void report(int code) {
        if (errorListener != null) errorListener.onError(code);
    }

    public void start() {
        if (player == null) return;
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        player.start();
        // This is reported on every start of a prepared player, whether or not any audio frame is
        // rendered. PLDroidPlayer reports it when the first audio frame is rendered.
        if (infoListener != null) infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_AUDIO_FRAME_RENDERING, 0);
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) player.pause();
    }

    public boolean isPlaying() { return prepared && player.isPlaying(); }

    public void setVolume(float left, float right) {
        volume = left;
        if (player != null) player.setVolume(left, right);
    }

    public void stopPlayback() {
        if (player != null) player.release();
        player = null;
        prepared = startWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) { }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) { }
}
