/*
 * Holds one video's data as public fields: link and size variants, cover paths, list position,
 * playback and reporting values, and frame size. getVideoLinkSuitForNetwork and getVideoSize pick
 * among the variant fields, and isVertical compares the frame size.
 */
package com.galnera.component.video.player;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.NetworkStateUtils;

import java.util.Set;

public class VideoInfo extends BaseModel {
    public long durationTime;
    public long playTime;
    public long stayTime;
    public boolean playComplete;    //是否播放完成
    public boolean needReport;      //是否需要上报
    public boolean isInPlayingState;    // 是否处于播放状态
    public String title;
    public String description;
    public String content;
    public String coverUrl;
    public String url;
    public String cover_path;
    public String pic_path;
    public String format;
    public String duration;
    public String sd_link;
    public String size;

    public String sd_size;
    public String hd_link;
    public String hd_size;
    public String fhd_link;
    public String fhd_size;
    // 这个视频被拉去展示的位置
    public int itemPosition;
    public Set<Integer> progressSet;
    public int videoSpeed = 3;      // 播放速度
    public String from;
    public int type;
    public String object_id;
    public String object_type;
    public String aid;
    public int id;
    public String videoUrl;
    public boolean is_agree;        //  是否满意该视频
    public String shareUrl;
    public float width;
    public float height;
    public boolean isContinue;      // 是否连播

    /**
     * 根据网络情况获取合适的视频链接
     * 若在wifi环境下则获取 fhd_link，否则获取 hd_link
     */
    public String getVideoLinkSuitForNetwork() {
        String videoLink;
        // 优先获取视频链接，其次获取 url，最后获取 videoUrl
        if (NetworkStateUtils.isWifiConnected()) {
            // On wifi only fhd_link is tried, otherwise only hd_link. sd_link is never chosen
            // here.
            videoLink = fhd_link;
        } else {
            videoLink = hd_link;
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty link falls through to url and
        // then videoUrl. videoUrl is returned even if it is null or empty.
        if (!TextUtils.isEmpty(videoLink)) {
            return videoLink;
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return videoUrl;
    }

    /**
     * 获取视频大小，优先 hd_size，其次 size，默认 0MB
     */
    public String getVideoSize() {
        String videoSize;
        // Unlike the link choice, this ignores the network and never reads sd_size or fhd_size.
        if (!TextUtils.isEmpty(hd_size)) {
            videoSize = hd_size;
        } else if (!TextUtils.isEmpty(size)) {
            videoSize = size;
        } else {
            videoSize = "0MB";
        }
        return videoSize;
    }

    public boolean isVertical() {
        // True only when height is positive and above width. For example, 720 by 1280 gives true,
        // while a square frame or 0 by 0 gives false.
        return height > 0 && height > width;
    }

    @Override
    public String toString() {
        // Prints only the url, path, link and aid fields, leaving out titles, sizes and playback
        // values.
        return "VideoInfo{" +
                "url='" + url + '\'' +
                ", cover_path='" + cover_path + '\'' +
                ", pic_path='" + pic_path + '\'' +
                ", sd_link='" + sd_link + '\'' +
                ", hd_link='" + hd_link + '\'' +
                ", fhd_link='" + fhd_link + '\'' +
                ", aid='" + aid + '\'' +
                '}';
    }
}
