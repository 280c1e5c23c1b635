/*
 * Video entry read from a response, carrying links and sizes for three quality levels, dimensions,
 * a title and a duration. It also holds playback flags that client code sets. Link choice depends
 * on the current network.
 */
package com.galnera.component.net.model;

import com.galnera.utils.NetworkStateUtils;

public class VideoBean extends BaseModel {
    public String hd_size;
    public String fhd_link;
    public String fhd_size;
    public String aid;
    public String hd_link;
    public String sd_size;
    public String object_id;
    public int height;
    public String object_type;
    public String pic_path;
    public int width;
    public String sd_link;
    // 时长s
    public String duration;
    public String title;

    public boolean autoJmp;
    public boolean ignore;
    public boolean playCompletion; // 视频是否播放完成
    public boolean isPause;
    public long currentPlayPosition = 0L; //视频当前播放时长

    /**
     * Returns fhd_link when NetworkStateUtils reports Wi-Fi and hd_link otherwise, without
     * checking whether the chosen link is null or empty.
     */
    public String getVideoLinkSuitForNetwork() {
        return NetworkStateUtils.isWifiConnected() ? fhd_link : hd_link;

    }

    /**
     * Synchronized on this instance; only writes made through this setter take that lock.
     */
    @Deprecated
    public synchronized void setCurrentPlayPosition(long currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }
}
