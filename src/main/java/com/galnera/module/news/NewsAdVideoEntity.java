/*
 * Holds one ad's BCData together with the playback state of its video, so a list item can remember
 * whether to start, continue or maximize playback and where it stopped. Its getters read through
 * bcData and its content. They return an empty string instead of null whenever a link is missing
 * or the value is empty.
 */
package com.galnera.module.news;

import android.text.TextUtils;

import cn.zenvabex.bc.model.BCData;

import com.galnera.component.net.model.BaseModel;

public class NewsAdVideoEntity extends BaseModel {
    public BCData bcData;

    // Whether to try playing
    public boolean tryPlaying;

    // Is the continual playing
    public boolean continuePlay;

    // Is maximize mode to play
    public boolean toMax;

    /**
     * Position to resume playback from; set only by the constructors, and setData leaves it
     * unchanged.
     */
    public long currentPlayPosition;

    public NewsAdVideoEntity() {
    }

    public NewsAdVideoEntity(BCData bcData) {
        // Starts playback from position 0.
        this(bcData, 0);
    }

    public NewsAdVideoEntity(BCData bcData, long currentPlayPosition) {
        this.bcData = bcData;
        this.currentPlayPosition = currentPlayPosition;
    }

    /**
     * Replaces the ad and the two play flags, but toMax and currentPlayPosition keep the values
     * from the earlier ad.
     */
    public void setData(BCData data, boolean tryPlaying, boolean continuePlay) {
        this.bcData = data;
        this.tryPlaying = tryPlaying;
        this.continuePlay = continuePlay;
    }

    public String getVideoPath() {
        if (bcData != null && bcData.content != null && !TextUtils.isEmpty(bcData.content.videoUrl)) {
            return bcData.content.videoUrl;
        }
        return "";
    }

    public String getCoverFile() {
        if (bcData != null && bcData.content != null && !TextUtils.isEmpty(bcData.content.coverFile)) {
            return bcData.content.coverFile;
        }
        return "";
    }

    public String getAdVideoTitle() {
        if (bcData != null && bcData.content != null && !TextUtils.isEmpty(bcData.content.title)) {
            return bcData.content.title;
        }
        return "";
    }

    /**
     * Subscript and click target sit on bcData itself, so these two getters need only bcData to be
     * non-null, unlike the content-based ones above.
     */
    public String getSubscript() {
        if (bcData != null && !TextUtils.isEmpty(bcData.subscript)) {
            return bcData.subscript;
        }
        return "";
    }

    public String getTargetUrl() {
        if (bcData != null && !TextUtils.isEmpty(bcData.clickTarget)) {
            return bcData.clickTarget;
        }
        return "";
    }
}
