/*
 * Playback state codes; isPlaying compares PLAYING against the manager's reported status.
 */
package com.galnera.component.audioplayer.bean;

public @interface Status {

    int NONE = 0; //还没有播放资源

    int PLAYING = 1; //正在播放

    int PREPARE_PLAY = 2; //准备好播放资源
}
