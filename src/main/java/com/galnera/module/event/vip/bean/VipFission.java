/*
 * Gson-mapped response model for a VIP share-and-gift event. It holds the gift's id, name and
 * status, the user's share code with its counters, the share text, link and image, an H5 page URL
 * and whether the gift was received. Three helpers classify the event by comparing the gift's
 * status code with the GiftInfo constants, and each returns false when gift info is absent.
 */
package com.galnera.module.event.vip.bean;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class VipFission extends BaseModel {

    public String lx;
    public String code;

    @SerializedName("gift_info")
    public GiftInfo giftInfo;

    @SerializedName("share_code")
    public ShareCode shareCode;

    @SerializedName("share_desc")
    public String shareDesc;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_title")
    public String shareTitle;

    @SerializedName("share_img")
    public String shareImg;

    @SerializedName("h5_url")
    public String h5Url;

    // 是否已领取
    @SerializedName("is_receive")
    public boolean isReceive;

    public static class ShareCode extends BaseModel {
        @SerializedName("uid")
        public String uid;

        @SerializedName("code")
        public String code;

        @SerializedName("gift_id")
        public String giftId;

        /**
         * These counter fields arrive as strings, so any arithmetic on them needs parsing first.
         */
        @SerializedName("share_num")
        public String shareNum;

        @SerializedName("receive_num")
        public String receiveNum;

        @SerializedName("present_num")
        public String presentNum;
    }

    public static class GiftInfo extends BaseModel {
        /**
         * These are the only values the status helpers below recognise; any other status_int makes
         * all three return false.
         */
        public static final int NOT_STARTED = 0;// 未开始
        public static final int STARTED = 1;// 正在进行
        public static final int FINISHED = 2;// 已结束

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        //{"0":"未开始","1":"正在进行","2":"已结束"}
        @SerializedName("status_int")
        public int statusInt;
    }

    /**
     * The null check comes first, so a response without gift_info is never treated as not started,
     * started or finished.
     */
    public boolean isEventNotStarted() {
        return giftInfo != null && giftInfo.statusInt == GiftInfo.NOT_STARTED;
    }

    public boolean isEventStarted() {
        return giftInfo != null && giftInfo.statusInt == GiftInfo.STARTED;
    }

    public boolean isEventFinished() {
        return giftInfo != null && giftInfo.statusInt == GiftInfo.FINISHED;
    }
}
