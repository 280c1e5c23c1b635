/*
 * Gson model for an article's audio track, plus local fields for progress and play state.
 * isPlaying checks this track against the shared audio player's current track.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;

/**
 * - 音频数据
 */

public class Audio extends BaseModel {
    public String path;
    public String format_length;
    public long length;
    public String audio_id;
    public String name;
    public String size;
    public String aid;
    public String column_id;
    //保存音频的播放进度
    public int progress;

    public boolean isPlay;

    /**
     * 此音频是否在播放中
     */
    public boolean isPlaying() {
        // A track with no path is never reported as playing.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String mPath = path;
        Mp3Info mp3Info = AudioPlayerManager.getInstance().getCurrentTrack();

        // Reports playing only when the current track's URL equals this path exactly and the
        // player's status equals 1.
        if (mp3Info != null
                && !TextUtils.isEmpty(mp3Info.getUrl())
                && mPath.equals(mp3Info.getUrl())
                && 1 == AudioPlayerManager.getInstance().getPlayStatus()) {
            return true;
        }
        return false;
    }
}
