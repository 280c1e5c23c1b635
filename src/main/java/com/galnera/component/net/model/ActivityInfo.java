/*
 * Gson model of an event's details: title, time, place, sharing data, a ticket list, a nested
 * Activity record and goods, plus integer codes for states and join types. Its helper methods
 * derive display decisions from single fields: whether tickets remain, whether a sponsor link
 * exists, and which group the event belongs to.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import com.galnera.module.choicev2.event.bean.SalonEventDetailGoodsEntity;

public class ActivityInfo extends BaseModel {

    /**
     * Holds the group_id_type values compared below; members declared in an annotation type are
     * implicitly public static final.
     */
    public @interface GroupIdType {
        int GROUP_ID_TYPE_TECHNOLOGY = 1;
        int GROUP_ID_TYPE_RETAIL_INTRO = 2;
        int SALON_EVENT = 3;
    }

    public static final int NOW_SUBMIT_USER_INFO = 12;// 立即提交-预约参加
    public static final int NOW_BUT_TICKET = 11;// 立即购票

    public static final int NOT_START = 34;// 预热中   （未到提交信息时间）

    public static final int SUBMIT_USER_INFO_STOP = 31;// 用户信息提交结束

    public static final int NOW_SCRAMBLE_POSITION = 13;// 立即抢座 （已提交信息、活动待开始）
    public static final int NOW_SCRAMBLE_POSITION_SUCCESS = 14;// 活动报名成功 （已预约，或购票者）

    public static final int JOIN_NOTE = 15;// 您已报名 (报名通过，拿到参加活动资格的用户)
    public static final int LOOK_ROUND_TABLE_RECORD = 16;// 活动回顾

    public static final int JOIN_VIP_NO_LOGIN = 17;// 未登录
    public static final int JOIN_VIP_LOGIN_NO_VIP = 18;// 您还不是会员（当前是非会员用户）

    public static final int TICKET_SOLD_OUT = 32;// 门票已售罄

    public static final int ALREADY_SUBMIT_USER_INFO = 21;// 已预约
    public static final int EVENT_ING = 22;// 活动进行中
    public static final int EVENT_FINISH = 33;// 活动已结束
    /**
     * The JOIN_TYPE_* values 1 to 3 also occur as GroupIdType values, so each code must be
     * compared only against the field it belongs to.
     */
    public static final int JOIN_TYPE_SIGN_UP = 1;// 活动类型：需要提交参会者信息
    public static final int JOIN_TYPE_BUY_TICKET = 2;// 活动类型：购票参加
    public static final int JOIN_TYPE_SIMPLE_SHOW = 3;// 活动类型：简单展示
    /**
     * Group id that isTigerRunEvent requires.
     */
    public static final int HU_RUN_GROUP = 9;
    public String share_url;
    public String share_pic;
    public VipColumn vip_column;
    public int group_id;
    public String hid;
    public String pic;
    public String title;
    public String state;
    public int state_int;
    public String time;
    public String address;
    public int coupon_num;
    public long publish_time;
    public String share_desc;
    public String aid;
    public String msg;
    public String msg1;
    public Activity activity;
    /**
     * An array field, so Gson leaves it null when the key is absent.
     */
    public Ticket[] tickets;
    //活动回顾的几个字段
    public String h5_url;
    public String qr_pic;
    public String summary;
    public String time_text;

    public String sponsor_text; // 主办方文字描述
    public String sponsor_url; // 主办方url跳转地址

    public int group_id_type;

    public String app_discount_tag;

    public String button_text; // 底部按钮文字
    public int ticket_surplus_num; // 剩余门票数量

    public int join_type;
    public boolean link_type;
    public int objectType;// 分享 content type

    /**
     * Nested event record with its own copies of several top-level fields (title, state,
     * share_url, sponsor data); Gson fills these from the JSON independently of the outer ones.
     */
    public static class Activity extends BaseModel {

        public String hid;
        public String uid;
        public String title;
        public String status;
        public int status_int;
        public String state;
        public int state_int;
        public String apply_state;
        public int apply_state_int;
        public String ticket_state;
        public int ticket_state_int;
        public String pic;
        public String content;
        public String address;
        public String dateline;
        public String url;
        public String link;
        public int join_type;// 活动类型：1需要提交参会者信息 2购票参加
        public String msg;
        public String msg1;
        public String share_url;
        public boolean is_joined;
        public String app_discount_tag;
        public int is_table;
        public String sponsor_text; // 主办方文字描述
        public String sponsor_url; // 主办方url跳转地址
        public String summary;
    }

    public SalonEventDetailGoodsEntity getGoods() {
        return goods;
    }

    /**
     * True only for a positive count; 0, and a negative count if one is received, both give false.
     */
    public boolean isResidueVisitNumber() {
        return ticket_surplus_num > 0;
    }

    /**
     * Depends only on sponsor_url; sponsor_text is not checked.
     */
    public boolean isSponsor() {
        return !TextUtils.isEmpty(sponsor_url);
    }

    /**
     * Needs group_id 9 and group_id_type 1 or 2. For example, group_id 9 with type 3 (SALON_EVENT)
     * gives false, as does group_id 8 with type 1.
     */
    public boolean isTigerRunEvent() {
        return group_id == HU_RUN_GROUP && (group_id_type == GroupIdType.GROUP_ID_TYPE_TECHNOLOGY || group_id_type == GroupIdType.GROUP_ID_TYPE_RETAIL_INTRO);
    }

    public boolean isTechnology() {
        return group_id_type == GroupIdType.GROUP_ID_TYPE_TECHNOLOGY;
    }

    public boolean isRetailIntro() {
        return group_id_type == GroupIdType.GROUP_ID_TYPE_RETAIL_INTRO;
    }

    public int getGroupIdType() {
        return group_id_type;
    }

    /**
     * Returned by getGoods; it is declared after the methods but mapped by Gson like the other
     * fields.
     */
    public SalonEventDetailGoodsEntity goods;
}
