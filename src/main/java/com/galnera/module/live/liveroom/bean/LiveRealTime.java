/*
 * Response model that getLiveRealTime in LiveRoomRepository parses: counts, an ad with a web url
 * and mini program fields, a broadcast text, and a status block with button text, label text and
 * an int code.
 */
package com.galnera.module.live.liveroom.bean;

import com.galnera.component.net.model.BaseModel;

public class LiveRealTime extends BaseModel {

    public static final String TYPE_TEXT = "1"; // 文字
    public static final String TYPE_IMAGE = "2"; // 图片


    public Ad ad;
    /**
     * agree_num, reservation_num and join_num arrive as strings, so callers must parse them before
     * doing arithmetic.
     */
    public String agree_num;
    public String reservation_num;
    public String join_num;
    public Broadcast broadcast;
    public Status live_status;

    public static class Ad extends BaseModel {
        public String content;
        public String url;
        public String mini_program_id; // 小程序原始ID
        public String mini_program_appid; // 小程序APPID
        public String mini_program_path;
    }

    public static class Broadcast extends BaseModel {
        public String content;
    }

    public static class Status extends BaseModel {
        public String status_button_text;
        public String status_label_text;
        public int status_int;
    }
}
