package com.galnera.component.video.gsy;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * 开屏与悬浮窗播放器的播放内核，由 PlayerFactory.setPlayManager 选用；在系统 MediaPlayer 上播放。
 */
public class VideoPlayerManager extends SystemPlayerManager {
}
