package com.galnera.component.video.gsy;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * 直播回放播放器的播放内核，由 PlayerFactory.setPlayManager 选用；在系统 MediaPlayer 上播放。
 */
public class LivePlayerManager extends SystemPlayerManager {
}
