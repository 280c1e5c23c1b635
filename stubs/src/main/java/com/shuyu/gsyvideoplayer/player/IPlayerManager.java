// Replacement for the unserved GSYVideoPlayer library: a playing engine.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public interface IPlayerManager {
    void prepare(Context context, String url, Map<String, String> headers, boolean looping, float speed,
                 GSYMediaPlayerListener listener) throws Exception;

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    void setSurface(Surface surface);

    void setNeedMute(boolean mute);

    void setSpeed(float speed);

    void release();
}
