/*
 * Describes one item of the hottest-topic feed as parsed fields, plus helpers that prefer the
 * nested video_info when it is present. The cover, size, share-image and video getters fall back
 * to the item's own fields. getHeaderHeight scales the resolved size to the screen width, and
 * transform packs the video fields into a VideoInfo for the player.
 */
package com.galnera.module.moment.hottest.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.annotations.SerializedName;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.Transformer2;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.video.player.VideoInfo;

public class MomentHottestTopic extends BaseModel implements Transformer2<VideoInfo> {
    /**
     * Matched against object_type by isLive, isDiscuss and isCommonHottest.
     */
    public static final String LIVE = "live";
    public static final String DISCUSS = "discuss";
    public static final String TOPIC = "topic";

    /**
     * Matched against type by isVideoLive and isImageTextLive.
     */
    public static final int COMMON = 1;
    public static final int AD = 2;
    public static final int VIP = 3;
    public static final int ALL = 9;

    public String id;
    public String tag;// 类型
    public String title;
    public int width;
    public int height;
    public long create_time;
    public int join_num;
    public String share_url;
    public String cover_path;

    public String object_type;// 类型，24：直播

    public int type;// 直播类型，1：普通无广告。2：普通有广告。3：vip直播间。9：全部

    @SerializedName("is_top")
    public boolean isTop;// 是否置顶

    public boolean is_read;// 是否已读
    public boolean is_free;//是否免费获取视频功能

    public HottestVideo video_info;

    public boolean showTopDate; // 是否需要显示置顶日期

    // 视频记录数据
    public long videoPosition;

    // 创建一个页码
    public int pageSort;

    public int live_type;	// 直播分类
    public String live_type_name;	// 直播分类名称

    // 判断是不是视频直播
    public boolean isVideoLive() {
        // Needs object_type "24" and type VIP (3); isImageTextLive takes the same "24" with type 1
        // or 2.
        return String.valueOf(24).equals(object_type) && type == VIP;
    }

    // 判断是不是文本直播
    public boolean isImageTextLive() {
        return String.valueOf(24).equals(object_type)
                && (type == COMMON || type == AD);
    }

    public boolean isLive() {
        return LIVE.equals(object_type);
    }

    public boolean isDiscuss() {
        return DISCUSS.equals(object_type);
    }

    public boolean isCommonHottest() {
        return TOPIC.equals(object_type);
    }

    public String getCoverPath() {
        if (this.video_info != null) {
            if (!ObjectUtils.isEmpty(this.video_info.gif_path)) {   // 视频封面图，优先取视频gif
                return this.video_info.gif_path;
            }
            // Returned even when empty, unlike getStaticCoverPath, which then falls back to the
            // item's cover_path.
            return this.video_info.cover_path;
        }
        return cover_path;
    }

    /**
     * Skips the gif so that the result is a still image; an empty video cover falls back to the
     * item's cover_path.
     */
    public String getStaticCoverPath() {
        if (this.video_info != null && !ObjectUtils.isEmpty(this.video_info.cover_path)) {   // 视频封面图
            return this.video_info.cover_path;
        }
        return cover_path;
    }

    public int getHeight() {
        // When a video is present, its size wins even if it is zero, and getHeaderHeight then
        // treats zero as unknown.
        if (video_info != null) return video_info.height;
        return height;
    }

    public int getWidth() {
        if (video_info != null) return video_info.width;
        return width;
    }

    /**
     * -----------------------动态数据-----------------------
     */

    /**
     * 获取头部的宽
     *
     * @return
     */
    public int getHeaderWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * 获取头部的高
     *
     * @return
     */
    public int getHeaderHeight() {
        int height = 0;
        try {
            // Scales the item's aspect ratio to screen width in float math; a zero width gives 0.
            // Example: screen 1080, item 1920x1080 gives 1080 * 1080 / 1920 = 607.
            height = getWidth() == 0 ? 0 : (int) ((getHeaderWidth() * getHeight()) / (float) getWidth());
        } catch (Exception ignore) {
        }

        if (height == 0) {
            // A 16:9 fallback when the scaled height came out as 0; for example, a screen of 720
            // gives 720 / 16 * 9 = 405.
            height = (int) ((ScreenUtils.getScreenWidth() / 16f) * 9f);
        }
        return height;
    }

    public boolean isRead() {
        return is_read;
    }

    public void setRead() {
        this.is_read = true;
    }

    public boolean isVideo() {
        return video_info != null;
    }

    public String getVideoPath() {
        return video_info != null ? video_info.url : null;
    }

    public String getShareImageUrl() {
        // A video cover goes through the OSS variant of the small share URL, and the item's own
        // cover goes through the plain one.
        return video_info != null ? CDNImageArguments.getSmallShareUrlFromOSS(video_info.cover_path) : CDNImageArguments.getSmallShareUrl(cover_path);
    }

    public String getVideoObjectId() {
        return video_info == null ? null : video_info.object_id;
    }

    public String getVideoObjectType() {
        return video_info == null ? null : video_info.object_type;
    }

    @Override
    public VideoInfo transform() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.videoUrl = getVideoPath();
        videoInfo.coverUrl = getStaticCoverPath();
        // The resume point comes from videoPosition; without a video, the url and ids are null and
        // the size is 0.
        videoInfo.playTime = videoPosition;
        videoInfo.object_id = getVideoObjectId();
        videoInfo.object_type = getVideoObjectType();
        videoInfo.width = video_info == null ? 0 : video_info.width;
        videoInfo.height = video_info != null ? video_info.height : 0;
        return videoInfo;
    }
}
