/*
 * Holds the action names and Intent extra keys shared by AudioPlayerService and its callers.
 * ACTION_AUDIO_PLAY_STATUS does double duty: commands sent to the service carry their status code
 * under it, and status broadcasts return their code under the same key. AUDIO_URL, AUDIO_SPEED and
 * AUDIO_MESC key the URL, speed and start position a command supplies. The current-position and
 * duration keys travel on progress broadcasts.
 */
package com.galnera.component.audioplayer;

public final class PlayerConstants {
    /**
     * 播放状态刷新广播
     */
    public static final String ACTION_AUDIO_PLAY_REFRESH_STATUS = "com.galnera.pro.musicplayer.action_audio_play_refresh_status";
    /**
     * 播放进度广播
     */
    public static final String ACTION_AUDIO_PLAY_REFRESH_POSITION = "com.galnera.pro.musicplayer.action_audio_play_position";

    /**
     * 播放状态
     */
    public static final String ACTION_AUDIO_PLAY_STATUS = "com.galnera.pro.musicplayer.action_audio_play_status";

    /**
     * 当前播放位置
     */
    public static final String ACTION_AUDIO_PLAY_CURRENT_POSITION = "com.galnera.pro.musicplayer.action_audio_play_current_position";
    /**
     * 总时长
     */
    public static final String ACTION_AUDIO_PLAY_DURATION = "com.galnera.pro.musicplayer.action_audio_play_duration";
    /**
     * 播放
     */
    public static final String ACTION_AUDIO_PLAY_PLAY = "com.galnera.pro.musicplayer.play";
    /**
     * 音频地址
     */
    public static final String AUDIO_URL = "com.galnera.pro.musicplayer.audio_url";
    /**
     * 音频播放速度
     */
    public static final String AUDIO_SPEED = "com.galnera.pro.musicplayer.audio_speed";
    /**
     * 音频播放进度
     */
    public static final String AUDIO_MESC = "com.galnera.pro.musicplayer.audio_mesc";

}
