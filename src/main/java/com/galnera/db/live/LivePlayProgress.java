/*
 * Pairs a live id with a progress value. The no-argument constructor lets LivePlayProgressManager
 * create an instance and fill the public fields directly.
 */
package com.galnera.db.live;

import com.galnera.component.net.model.BaseModel;

public class LivePlayProgress extends BaseModel {
    // 直播的id
    public String liveId;
    // 播放进度
    public long progress;

    public LivePlayProgress(String liveId, long progress) {
        this.liveId = liveId;
        this.progress = progress;
    }
    public String getLiveId() {
        return this.liveId;
    }
    public long getProgress() {
        return this.progress;
    }
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
    public void setProgress(long progress) {
        this.progress = progress;
    }
    public LivePlayProgress() {
    }
}
