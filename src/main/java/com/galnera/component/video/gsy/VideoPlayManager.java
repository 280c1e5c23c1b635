/*
 * Keeps one eagerly created instance; setMute only forwards the flag to the shared GSYVideoManager
 * singleton and holds no state of its own.
 */
package com.galnera.component.video.gsy;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 悬浮窗播放器的播放控制：静音设在共享的播放会话上。
 */
public class VideoPlayManager {
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    public static VideoPlayManager getInstance() {
        return INSTANCE;
    }

    public void setMute(boolean mute) {
        GSYVideoManager.instance().setNeedMute(mute);
    }
}
