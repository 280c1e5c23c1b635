/*
 * Holds one live room item as parsed from the network and turns its raw fields into display
 * values. status_int (0 upcoming, 1 live, 2 ended) and is_reservation together select the colour
 * resources and the participant-count text. The nested RoomInfo picks video or audio URLs by a
 * type code: 0 for preheat, 1 for the live pull stream and 2 for playback. getImageHeight scales
 * the cover image to the screen width. The other nested classes are plain data holders for
 * playback, preheat video, image and barrage entries.
 */
package com.galnera.module.moment.live.model;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Chapter;
import com.galnera.component.net.deserializer.ArrayToObjectDeserializer;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.share.HxShareInfo;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

import java.util.List;

import com.google.gson.annotations.JsonAdapter;

/**
 * Description：财经直播信息
 */
public class LiveInfo extends BaseModel implements MultiItemEntity {

    /**
     * Stored in seconds: isPreview multiplies it by 1000 before comparing it with
     * System.currentTimeMillis().
     */
    public long advance_start_time; //报名预热直播开启时间（比较时用）
    public String f_start_time; //报名预热直播开启时间
    public long page_sort; //详情流内数据排序主键
    public String summary;
    public String title;
    public String label_text; //栏目标签名称
    public int live_room_id;
    public String img_path;
    public int width;
    public int height;
    public long join_num; //报名人数or预热期间人数or直播结束后累计观看
    public int live_type; //直播间类型。1 财经直播间 2付费直播间 3pro视频直播间
    /**
     * 直播间状态。0 预约中 1 进行中 2 已结束
     */
    public int status_int;
    public long start_time; //直播开始时间，活动开始前为预计开始时间
    public long end_time; //直播结束时间
    public boolean is_recommend;
    public boolean is_reservation; //用户是否已预约
    //标签部分
    public String status_label_text; //状态标签（直播间状态）
    public String status_time_text; // 直播间状态时间（直播间状态）
    public boolean is_favorite; //收藏状态 true：已收藏 false：未收藏
    public boolean is_allow_reply_barrage;
    public List<VisualTag> tag_list;
    public String share_url;
    public String share_subtitle; //分享副标题
    public List<LiveTelevise> barrage; //直播电视弹幕
    public String goods_id;
    public String sku_id;
    public int type;
    public boolean is_agree; //点赞状态 true 已点赞 false 未点赞
    public long agree_num; //点赞数
    public long pro_timestamp;
    public long reservation_num; //用户预约数
    // multi type params
    public String live_price;
    public String live_type_name;
    public String status_button_text;

    public boolean onlyOne;
    public boolean lastOne;

    public RoomInfo room_info; //连麦电视乱弹直播间信息

    public HxShareInfo share_info;

    public String pro_live_avatar;

    public int videoPlayProgress;

    /**
     * 0 无关联数据 1 有关联数据
     */
    private int has_relevant_data;
    public List<Chapter> chapter_list;
    public int moment_live_id;


    /**
     * getDefaultTab returns TAB_0 when room_info is absent; otherwise RoomInfo.recommend_tab
     * supplies the value.
     */
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;

    public LiveInfo(String title) {
        this.title = title;
    }

    public LiveInfo() {
    }

    /**
     * The live_type value that isProLive() matches.
     */
    public static final int PRO_VIDEO_LIVE = 3;

    @Override
    public int getItemType() {
        // Every LiveInfo reports item type 0 to the multi-item adapter, whatever its live_type.
        return 0;
    }

    public boolean isProLive() {
        return live_type == PRO_VIDEO_LIVE;
    }

    /**
     * 部分灵活的直播间（比如连麦电视乱弹需求）
     */
    public boolean isRtcMode() {
        return room_info != null && room_info.live_room_type == 2;
    }

    /**
     * 判断连麦课件讲座直播
     */
    public boolean isRtcDocument() {
        // A narrower form of isRtcMode: it also requires live_room_mode 2.
        return room_info != null && room_info.live_room_type == 2 && room_info.live_room_mode == 2;
    }

    public int getDefaultTab() {
        if (room_info == null) {
            return TAB_0;
        }
        // Returned as is, with no check against the TAB_0 to TAB_2 range.
        return room_info.recommend_tab;
    }

    @ColorRes
    public int getLiveStatusTextColorRes() {
        // The black resource is used for live rooms and for upcoming rooms the user has not
        // reserved. Reserved upcoming rooms, ended rooms and unknown statuses get white.
        boolean isLive = status_int == 1;
        boolean isUnreservedUpcoming = status_int == 0 && !is_reservation;
        return isLive || isUnreservedUpcoming ? R.color.pro_standard_black_121212_dark : R.color.pro_standard_white_ffffff_dark;
    }

    public String getJoinPersonNum(Activity activity) {
        // Live and ended rooms show join_num and upcoming rooms show reservation_num, each through
        // its own string. A count of zero or less, or an unknown status, returns null so the
        // caller can hide the text.
        switch (status_int) {
            case 1:
                if (join_num <= 0) {
                    return null;
                }
                return activity.getString(R.string.moment_live_join_person_num2, join_num);
            case 0:
                if (reservation_num <= 0) {
                    return null;
                }
                return activity.getString(R.string.moment_live_join_person_num, reservation_num);
            case 2:
                if (join_num <= 0) {
                    return null;
                }
                return activity.getString(R.string.moment_live_join_person_num_end, join_num);
            default:
                return null;
        }
    }

    /**
     * One entry of the barrage list.
     */
    public static class LiveTelevise extends BaseModel {
        public String title;
        public int type;
        public int uid;
    }

    /**
     * 获取背景色不同时状态
     */
    @ColorRes
    public int getLiveStatusBackgroundColorRes() {
        // Red is used only for upcoming rooms the user has reserved. Ended rooms get
        // pro_color_32363e, and live, unreserved upcoming and unknown statuses get white.
        switch (status_int) {
            case 0:
                if (is_reservation) {
                    return R.color.pro_standard_red_f53452;
                }
                return R.color.pro_standard_white_ffffff_dark;
            case 2:
                return R.color.pro_color_32363e;
            case 1:
            default:
                return R.color.pro_standard_white_ffffff_dark;
        }
    }

    /**
     * 深色模式下 直播间状态文案颜色区分
     */
    @ColorRes
    public int getDeepLiveStatusTextColorRes() {
        switch (status_int) {
            case 0:
                // Only this branch depends on UserCache.isDarkMode; unreserved upcoming rooms
                // always get the blue resource.
                if (is_reservation) {
                    return UserCache.isDarkMode ? R.color.pro_standard_gray_747b89 : R.color.pro_standard_red_abb1bd_dark;
                }
                return R.color.pro_standard_blue_1f9ce4;
            case 2:
                // The playback color needs playback enabled, playback_info present, and its url
                // passing ObjectUtils.isNotEmpty.
                if (room_info != null && room_info.is_playback && room_info.playback_info != null && ObjectUtils.isNotEmpty(room_info.playback_info.url)) {
                    // Unlike the other branches, both ended-room results go through
                    // ColorUtils.resolveResId with the application context instead of returning
                    // the constant directly.
                    return ColorUtils.resolveResId(App.getInstance(), R.color.pro_color_4_dark);
                }
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_red_abb1bd_dark);
            case 1:
            default:
                // Live rooms and any unrecognised status fall through to red.
                return R.color.pro_standard_red_f53452;
        }
    }

    /**
     * 根据图片宽高比例获取显示高度，无法计算时按16:9
     */
    public int getImageHeight() {
        // 0 doubles as the "not computed" marker. A computed height that truncates to 0, such as
        // when height is 0, also falls back to 16:9.
        int result = 0;
        try {
            // This scales height by getImageWidth()/width. For example, with a 1920x1080 image and
            // getScreenWidth() = 1080, the result is 1080 * 1080 / 1920 = 607.5, which truncates to 607. Any
            // exception is swallowed and leaves result at 0.
            if (getWidth() > 0) {
                result = (int) (((float) (getImageWidth() * getHeight())) / getWidth());
            }
        } catch (Exception e) {
        }
        if (result == 0) {
            // The fallback is 16:9 with integer division first. For example, getScreenWidth() = 1080 gives 1080
            // / 16 = 67, and 67 * 9 = 603.
            result = (ScreenUtils.getScreenWidth() / 16) * 9;
        }
        return result;
    }

    /**
     * The target width is the full screen width, so the scaled height assumes the image is shown
     * edge to edge.
     */
    private int getImageWidth() {
        return ScreenUtils.getScreenWidth();
    }

    private int getWidth() {
        return width;
    }

    private int getHeight() {
        return height;
    }

    /**
     * has_relevant_data values other than 1, including unset, count as having no related data.
     */
    public boolean hasRelatedData() {
        return has_relevant_data == 1;
    }

    /**
     * True only while the room is upcoming, when no warm-up start time is set (zero or less) or
     * that time is still in the future. For example, advance_start_time 5 compares as 5000 ms.
     */
    public boolean isPreview() {
        return (status_int == 0 && advance_start_time <= 0)
                || (status_int == 0 && advance_start_time * 1000 > System.currentTimeMillis());
    }

    public static class RoomInfo extends BaseModel {
        public int canvas_type; //视频属性设置 1-放全部 2-铺满
        public String rtmp_pull_url; //推流地址
        /**
         * Gson parses this field with ArrayToObjectDeserializer instead of its default adapter.
         */
        @JsonAdapter(ArrayToObjectDeserializer.class)
        public PlaybackInfo playback_info; //回顾的视频or音频地址
        public boolean is_playback; //是否开启回顾模式(T/F)
        public VideoInfo preheat_video_info; //待观看配置视频信息（预热和回顾）
        public ImageInfo preheat_image_info; //待观看配置大图信息
        public String introduce_text; //直播间简介
        public int recommend_tab; //展示的直播间tab页（0：语音模式 1：需求痛点 2：课程）
        public int live_room_type; //1：普通直播间 2：连麦电视乱弹直播间
        public int live_room_mode; //当直播间type为2时，1旧2新
        public boolean playMode = true;

        /**
         * 是否有可以播放的视频和音频：
         * 1、进行中时有推流地址
         * 2、回顾有待观看的视频
         * 3、尚未开始时有配置过预热视频
         * 必须是当前的type存在
         */
        public boolean hasVideo(int type) {
            // Each type checks only its own source, and a null or empty URL counts as missing. A
            // type other than 0, 1 or 2 always returns false.
            final boolean hasPlaybackVideo = type == 2 && is_playback && playback_info != null && ObjectUtils.isNotEmpty(playback_info.url);
            final boolean hasPreheatVideo = type == 0 && preheat_video_info != null && ObjectUtils.isNotEmpty(preheat_video_info.url);
            final boolean hasPreheatRtmpUrl = type == 1 && ObjectUtils.isNotEmpty(rtmp_pull_url);
            return hasPlaybackVideo || hasPreheatVideo || hasPreheatRtmpUrl;
        }

        /**
         * 获取视频轨的播放地址
         * 1、1-正在推流的rtmp地址
         * 2、0-预热的视频地址
         * 3、2-回顾的视频地址
         */
        public String getVideoPath(int type) {
            // Unlike hasVideo, this does not test URLs for emptiness, and type 1 returns
            // rtmp_pull_url even when it is null or empty. hasVideo is the check that rejects
            // those cases.
            if (type == 0 && preheat_video_info != null) {
                return preheat_video_info.url;
            }
            if (type == 1) {
                return rtmp_pull_url;
            }
            if (type == 2 && is_playback && playback_info != null) {
                return playback_info.url;
            }
            return null;
        }

        /**
         * 获取音频轨的播放地址
         * 1、1-正在推流的rtmp地址（仅音频）
         * 2、0-预热的视频地址
         * 3、2-回顾的音频地址
         */
        public String getAudioPath(int type) {
            // For preheat content, the audio track uses the same URL as the video track.
            if (type == 0 && preheat_video_info != null) {
                return preheat_video_info.url;
            }
            if (type == 1 && rtmp_pull_url != null) {
                // The builder adds the only-audio=1 parameter: "?" is used when the URL has no
                // query yet, "&" when it does.
                return Uri.parse(rtmp_pull_url)
                        .buildUpon()
                        .appendQueryParameter("only-audio", "1")
                        .build()
                        .toString();
            }
            // Playback audio comes from audio_url, which is separate from the video url, and it
            // still requires is_playback.
            if (type == 2 && is_playback) {
                return playback_info != null ? playback_info.audio_url : null;
            }
            return null;
        }
    }

    /**
     * Playback media for an ended room, read by RoomInfo when is_playback is on.
     */
    public static class PlaybackInfo extends BaseModel {
        public String url;
        public String cover_path;
        public String duration;
        public String audio_url;
    }

    /**
     * Preheat video settings; only url is read by the path helpers above.
     */
    public static class VideoInfo extends BaseModel {
        public String media_id;
        public String video_id;
        public String url;
        public String title;
        public int width;
        public int height;
        public String format;
        public String cover_path;
        /**
         * Duration is kept as a string, as delivered, not as a number.
         */
        public String duration; // 视频时长
    }

    /**
     * The large image shown while the room is awaiting viewers.
     */
    public static class ImageInfo extends BaseModel {
        public int width;
        public int height;
        public String url; // 建议尺寸 854 * 480
        public String suffix; // 支持jpg、png、jpeg格式
    }
}
