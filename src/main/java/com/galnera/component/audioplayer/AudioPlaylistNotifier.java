/*
 * Posts an EventMessage with the playlist-changed action on the default EventBus, so subscribers
 * can refresh after the playlist is replaced.
 */
package com.galnera.component.audioplayer;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;

/**
 * 播放列表被替换后通知界面刷新
 */
class AudioPlaylistNotifier {
    static final String ACTION_PLAYLIST_CHANGED = "com.galnera.pro.musicplayer.action_audio_playlist_changed";

    static void notifyChanged() {
        EventBus.getDefault().post(new EventMessage(ACTION_PLAYLIST_CHANGED));
    }
}
