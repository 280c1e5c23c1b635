/*
 * Adds no state of its own; getInstance simply forwards to GSYVideoManager.instance().
 */
package com.galnera.component.video.gsy;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 文章视频播放器所用的播放会话：即共享的 GSYVideoManager。
 */
public class CustomVideoManager {
    public static GSYVideoManager getInstance() {
        return GSYVideoManager.instance();
    }
}
