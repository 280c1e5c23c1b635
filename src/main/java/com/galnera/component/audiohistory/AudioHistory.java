/*
 * Holds one playback-history record: which audio a user played, its title and column, how far
 * playback got, the total length, when the record was made, and whether the audio had been played.
 * The static newInstance factories build records from raw values or from an Mp3Info. Each stamps
 * the current user's uid and the current wall-clock time. The two full constructors instead take
 * every value, including id, as given. AudioHistoryRepository stores these records through its DAO
 * and looks them up by audio_id. Progress and total time each have two getter and setter names,
 * and both names read and write one field.
 */
package com.galnera.component.audiohistory;

import androidx.annotation.NonNull;

import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.UserManager;

public class AudioHistory extends BaseModel {
    /**
     * Record key; every newInstance factory leaves it null, so only setId and the full
     * constructors give it a value.
     */
    public Long id;
    public String uid;
    public String title;
    /**
     * 音频ID
     */
    public String audio_id;
    /**
     * 音频所属的音频专栏ID
     */

    public String audio_column_id;
    /**
     * 播放进度
     */
    public int progress_time;
    /**
     * 播放总时间
     */
    public int total_time;
    /**
     * 历史记录对应的更新时间
     */
    public long updateTime;
    /**
     * 是否被播放过
     */
    public boolean alreadyPlayed;

    /**
     * Leaves every field at its Java default (null strings and id, zero times, alreadyPlayed
     * false); the factories then fill fields through setters.
     */
    public AudioHistory() {
    }


    /**
     * Builds a record from raw values: audio_column_id stays null and alreadyPlayed stays false.
     * currentPosition and totalTime are stored unchanged, so arguments 30000 and 180000 give
     * progress_time 30000 and total_time 180000, in whatever unit the caller used.
     */
    public static AudioHistory newInstance(@NonNull String audioId, String title, int currentPosition, int totalTime) {
        // getUid is read twice; when it returns null, the record is filed under uid "0" instead.
        String uid = UserManager.getInstance().getUid() == null ? "0" : UserManager.getInstance().getUid();
        AudioHistory audioHistory = new AudioHistory();
        audioHistory.setUid(uid);
        audioHistory.setAudio_id(audioId);
        audioHistory.setTitle(title);
        audioHistory.setProgressTime(currentPosition);
        audioHistory.setTotalTime(totalTime);
        audioHistory.setUpdateTime(System.currentTimeMillis());
        return audioHistory;
    }

    public boolean getAlreadyPlayed() {
        return this.alreadyPlayed;
    }

    public String getAudio_column_id() {
        return this.audio_column_id;
    }

    public String getAudio_id() {
        return this.audio_id;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Reads the same field as getProgress_time, and setProgressTime and setProgress_time both
     * write it.
     */
    public int getProgressTime() {
        return this.progress_time;
    }

    public int getProgress_time() {
        return this.progress_time;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Reads the same field as getTotal_time, and setTotalTime and setTotal_time both write it.
     */
    public int getTotalTime() {
        return this.total_time;
    }

    public int getTotal_time() {
        return this.total_time;
    }

    public String getUid() {
        return this.uid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setAlreadyPlayed(boolean alreadyPlayed) {
        this.alreadyPlayed = alreadyPlayed;
    }

    public void setAudio_column_id(String audio_column_id) {
        this.audio_column_id = audio_column_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProgressTime(int progress_time) {
        this.progress_time = progress_time;
    }

    public void setProgress_time(int progress_time) {
        this.progress_time = progress_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalTime(int total_time) {
        this.total_time = total_time;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Full constructor without the played flag, so alreadyPlayed keeps its default false.
     */
    public AudioHistory(Long id, String uid, String title, String audio_id, String audio_column_id,
            int progress_time, int total_time, long updateTime) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.audio_id = audio_id;
        this.audio_column_id = audio_column_id;
        this.progress_time = progress_time;
        this.total_time = total_time;
        this.updateTime = updateTime;
    }


    /**
     * Takes progress from mp3Info.playProgress and leaves alreadyPlayed false; the id and column
     * id are turned into text with String.valueOf.
     */
    public static AudioHistory newInstance(Mp3Info mp3Info) {
        String uid = UserManager.getInstance().getUid() == null ? "0" : UserManager.getInstance().getUid();
        AudioHistory audioHistory = new AudioHistory();
        audioHistory.setUid(uid);
        audioHistory.setAudio_id(String.valueOf(mp3Info.audio_id));
        audioHistory.setTitle(mp3Info.getTitle());
        audioHistory.setProgressTime(mp3Info.playProgress);
        // The cast narrows duration to int; a value outside the int range or with a fraction does
        // not survive unchanged.
        audioHistory.setTotalTime((int) mp3Info.duration);
        audioHistory.setAudio_column_id(String.valueOf(mp3Info.audioColumnId));
        audioHistory.setUpdateTime(System.currentTimeMillis());
        return audioHistory;
    }

    public AudioHistory(Long id, String uid, String title, String audio_id, String audio_column_id,
                        int progress_time, int total_time, long updateTime, boolean alreadyPlayed) {
        this.id = id;
        this.uid = uid;
        this.title = title;
        this.audio_id = audio_id;
        this.audio_column_id = audio_column_id;
        this.progress_time = progress_time;
        this.total_time = total_time;
        this.updateTime = updateTime;
        this.alreadyPlayed = alreadyPlayed;
    }

    /**
     * Like newInstance(Mp3Info), but takes the position from the caller instead of
     * mp3Info.playProgress, and also copies mp3Info.alreadyPlayed into the record.
     */
    public static AudioHistory newInstance(Mp3Info mp3Info, int currentPosition) {
        String uid = UserManager.getInstance().getUid() == null ? "0" : UserManager.getInstance().getUid();
        AudioHistory audioHistory = new AudioHistory();
        audioHistory.setUid(uid);
        audioHistory.setAudio_id(String.valueOf(mp3Info.audio_id));
        audioHistory.setTitle(mp3Info.getTitle());
        audioHistory.setProgressTime(currentPosition);
        audioHistory.setTotalTime((int) mp3Info.duration);
        audioHistory.setAudio_column_id(String.valueOf(mp3Info.audioColumnId));
        audioHistory.setUpdateTime(System.currentTimeMillis());
        audioHistory.setAlreadyPlayed(mp3Info.alreadyPlayed);
        return audioHistory;
    }
}
