/*
 * Holds the video attached to a hottest-topic item as public fields; MomentHottestTopic reads its
 * size, url, cover and gif paths, and object id and type.
 */
package com.galnera.module.moment.hottest.bean;

import com.galnera.component.net.model.BaseModel;

public class HottestVideo extends BaseModel {
    public String user_id;
    public String video_id;
    public String medium_id;
    /**
     * A string here, unlike the long create_time on MomentHottestTopic.
     */
    public String create_time;
    public int width;// 视频宽
    public int height;// 视频高
    public String format;// mp4或者mp3等
    public String gif_path;// gif图片地址
    public String title;// 视频内容
    public String duration;// 视频时长
    public String size;// 视频大小
    public String url;// 视频地址
    public String cover_path;// 视频首帧图地址
    public String streamInfos;
    public String platform;//平台：0或ios、android
    public String transcode;//[0:不需要，1：需要]，是否需要请求h5接口添加视频
    public String image_width;// gif图片宽
    public String image_height;// gif图片高
    public String group;// 内容组ID
    public String images;//图片地址
    public String object_id;
    public String object_type;

}
