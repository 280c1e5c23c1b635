/*
 * Holds the newest moment as shown in the news feed: its text, author, counts, images or video,
 * reward details and sharing data.
 */
package com.galnera.component.net.model;

import com.google.gson.annotations.SerializedName;
import com.galnera.module.moment.info.MomentImageEntity;

import java.util.ArrayList;

public class NewestMoment  extends BaseModel {
    public String id;
    public String uid;
    /**
     * 1开，2不开
     */
    public String reward_status;
    public int is_open_reward;
    public boolean is_reward;
    public RewardInfo reward_info;
    public String content;
    public String encode_content;
    public User user_info;
    public String publish_time;
    public int comment_num;
    public int agree_num;

    @SerializedName("agree_icon")
    public int agreeIcon;
    @SerializedName("agree_icon_image")
    public AgreeIconImage agreeIconImage;


    public boolean is_agree;
    //是否为图片动态
    public boolean is_image;
    public ArrayList<MomentImageEntity> img_urls; //动态图片 ，用于显示动态图片

    public MomentVideoInfo video;

    //是否是视频动态
    public boolean is_video;
    //直播标签
    public String live_type_name;
    //分享URL
    public String share_url;
    //动态的图片
    public String share_img;
    //动态分享的标题
    public String share_title;

    public String share_desc;

    public String url;

    /**
     * Existing note: 1 means comments stay open and 2 means they are closed.
     */
    public int comment_status;//动态关闭评论状态 1-继续开启 2-关闭

    /**
     * Only exactly 1 counts as open, so a missing field (0) means closed.
     * MomentDetail.isOpenComment treats 0 as open instead.
     */
    public boolean isOpenComment() {
        return comment_status == 1;
    }
}
