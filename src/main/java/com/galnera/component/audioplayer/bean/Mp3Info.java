/*
 * Describes one audio track for the player and merges fields from several sources behind getters
 * that choose which value wins. The lookups fall back in a fixed order: getId prefers audio_id
 * over the legacy id, getUrl prefers a local path over url, getTitle prefers name over title, and
 * getDuration prefers length over duration. isPlaying compares this track with
 * AudioPlayerManager's current track and play status, and equals matches tracks by the same
 * resolved id. Playback bookkeeping such as play times and progress marks is kept on the instance
 * in ordered sets that are created on first use.
 */
package com.galnera.component.audioplayer.bean;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.share.HxShareInfo;
import com.galnera.utils.NumberParser;

import java.util.LinkedHashSet;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

import com.galnera.pro.component.readable.Readable;

public class Mp3Info extends BaseModel implements Readable {
    @Deprecated
    public String id;         //音乐 id
    public boolean play;               //是否正在播放
    public boolean progressAnim;       //seekbar是否要显示动画
    /**
     * Held as text; getSize parses it to a long and setSize writes the decimal form back.
     */
    public String size;
    public long duration;     //音乐时间
    public String album;      //所在 ijk_album 的名称
    public long albumId;     //所在 ijk_album 的 id
    public String artist;     //演唱 ijk_author 名字
    public String title;      //音乐的完整名称
    public String name;       //音乐的名字
    public boolean read; //是否已经阅读
    private String url;        //音乐路径
    public boolean isNew; //是否为最新推出
    public boolean refreshFlag;
    public long length;
    public String format_length;
    public String format_length_new;
    public String isFree;     //是否免费
    public String columnId;
    public String share_url;
    public boolean is_agree;
    public int agree_num;
    public int comment_num;
    public String path;
    public float preSeekBarProgress;
    public Set<Long> playTimes;
    public long playStartTime;
    public long playEndTime;
    public boolean trackingTouch;
    public int progress;
    public Set<Integer> progressSet;
    public int playProgress; //播放进度
    public PayColumn columnInfo;
    public boolean alreadyPlayed; //已经播放
    public int is_ad_audio;
    @SerializedName("share_info")
    public HxShareInfo shareInfo;
    public boolean clickAudioItem;
    public boolean lastPlayAudio;
    public int object_type;
    public boolean is_external_article;
    public String aid; //文章 id
    /**
     * Used as the id by getId when it parses above zero, and used directly as the read-tracking
     * object id.
     */
    public String audio_id;
    @SerializedName("column_id")
    public int audioColumnId;
    public boolean is_allow_read;

    public Mp3Info() {
    }

    @Override
    public boolean equals(Object o) {
        // Two tracks match only when this one's resolved id is non-empty and equal to the other's,
        // so an instance with no id is unequal to everything, itself included.
        if (o instanceof Mp3Info && ObjectUtils.isNotEmpty(getId())) {
            return getId().equals(((Mp3Info) o).getId());
        }
        return false;
    }

    /**
     * 演唱 ijk_author 名字
     */
    public String getAuthor() {
        return artist;
    }

    /**
     * 所在 ijk_album 的名称
     */
    public String getAlbum() {
        return album;
    }

    /**
     * 所在 ijk_album 的 id
     */
    public long getAlbumId() {
        return albumId;
    }

    /**
     * 音乐的完整名称
     */
    public String getTitle() {
        // name wins when it is non-empty, so a track built by the full constructor, which copies
        // title into name, returns that title.
        if (ObjectUtils.isNotEmpty(name)) {
            return name;
        } else {
            return title;
        }
    }

    public String getColumnId() {
        // columnInfo's column_id is returned whenever columnInfo is non-empty, even if column_id
        // itself is empty.
        if (ObjectUtils.isNotEmpty(columnInfo)) {
            return columnInfo.column_id;
        }
        if (ObjectUtils.isNotEmpty(columnId)) {
            return columnId;
        }
        // Example: with no columnInfo and an empty columnId, audioColumnId 42 yields "42", while 0
        // yields null.
        if (audioColumnId == 0) {
            return null;
        }
        return String.valueOf(audioColumnId);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 音乐 id
     */
    @Deprecated
    public String getId() {
        // audio_id wins only when it parses to a number above zero; for example "37" returns "37",
        // while "0" falls back to the legacy id field.
        if (NumberParser.parseInt(audio_id) > 0) {
            return String.valueOf(audio_id);
        }
        return id;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return NumberParser.parseLong(size);
    }

    public void setSize(long size) {
        this.size = String.valueOf(size);
    }

    public String getUrl() {
        // A non-empty local path is returned ahead of the remote url.
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 音乐时间
     */
    public long getDuration() {
        // A positive length is multiplied by 1000, so 90 becomes 90000; otherwise the stored
        // duration is returned unchanged.
        if (length > 0) {
            return 1000 * length;
        }
        return duration;
    }

    public boolean isFree() {
        // Only the exact string "1" counts as free; null, "0" or any other text does not.
        return "1".equals(isFree);
    }

    /**
     * 音频是否正在播放
     */
    public boolean isPlaying() {
        // A track without a URL is never reported as playing.
        if (ObjectUtils.isEmpty(getUrl())) {
            return false;
        }
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        Mp3Info playingAudio = manager.getCurrentTrack();
        int playingStatus = manager.getPlayStatus();
        // Nothing counts as playing unless the manager's status is PLAYING.
        if (Status.PLAYING != playingStatus) {
            return false;
        }
        // The current track must match on both the resolved id and the resolved URL, and both must
        // be non-empty.
        return playingAudio != null &&
                !ObjectUtils.isEmpty(playingAudio.getId()) &&
                playingAudio.getId().equals(this.getId()) &&
                !ObjectUtils.isEmpty(playingAudio.getUrl()) &&
                playingAudio.getUrl().equals(this.getUrl());
    }

    /**
     * 获取音频播放开始时间、结束时间
     */
    public long getPlayStartTime() {
        return playStartTime;
    }

    public long getPlayEndTime() {
        return playEndTime;
    }

    public Set<Long> getPlayTimesSet() {
        // Created on first access and kept in insertion order; the set drops duplicate values.
        if (playTimes == null) {
            playTimes = new LinkedHashSet<>();
        }
        return playTimes;
    }

    public Set<Integer> getProgressSet() {
        // Same lazy, insertion-ordered creation as getPlayTimesSet.
        if (progressSet == null) {
            progressSet = new LinkedHashSet<>();
        }
        return progressSet;
    }

    @Override
    public String getReadObjectId() {
        // Read tracking keys on audio_id directly, not on the fallback chain of getId.
        return audio_id;
    }

    @Override
    public int getReadObjectType() {
        return 11200;
    }

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public void setRead(boolean read) {
        this.read = read;
    }

    public Mp3Info(@NonNull String aid, int audioId, @NonNull String url, @NonNull String album, @NonNull String title, @NonNull String artist,
                   @NonNull long duration, String isFree, @NonNull boolean is_allow_read, @NonNull String format_length) {
        this.aid = aid;
        // The int id is stored as its decimal string, which getId then prefers when it is above
        // zero.
        audio_id = String.valueOf(audioId);
        this.url = url;
        this.album = album;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.isFree = isFree;
        // Copying title into name makes getTitle return the given title.
        this.name = title;
        this.is_allow_read = is_allow_read;
    }

    public Mp3Info(Parcel in) {
        // Fields are read in a fixed order: id, title, artist, album, albumId, duration, size,
        // url; whatever writes the parcel must use the same order and types, or values land in the
        // wrong fields.
        id = in.readString();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        albumId = in.readLong();
        duration = in.readLong();
        size = in.readString();
        url = in.readString();
    }
}
