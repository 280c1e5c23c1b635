/*
 * Holds one entry of the live room's interactive list: a kind code from the TYPE_ constants, the
 * text, the sender and reply-target fields, and the display flags that InteractiveZoneHolder reads
 * when it binds a row.
 */
package com.galnera.module.live.liveroom.bean;

import com.galnera.component.net.model.BaseModel;

public class InteractiveZone extends BaseModel {

    /**
     * InteractiveZoneHolder treats TYPE_COMMENT and TYPE_REPLAY as entries that can be replied to
     * and reported, and gives TYPE_SYSTEM entries their own color.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLAY = 2;
    public static final int TYPE_ENTER = 3;
    public static final int TYPE_LIKE = 4;
    public static final int TYPE_SUPER_LIKE = 5;  // 超级喜欢
    public static final int TYPE_SYSTEM = 6;

    public int type;
    public String message;
    public boolean alphaZero;
    public boolean isPhoneClick;
    public String uid;
    public String udid;

    public String username;
    /**
     * InteractiveZoneHolder.setData sets this to true when uid matches the signed-in user, and it
     * never resets it to false.
     */
    public boolean isAboutMe;

    public String to_uid;
    public String to_username;
    public int to_comment_id;

    public String page_sort;
    /**
     * Passed as a string id to both the report dialog and the reply listener.
     */
    public int type_object_id;

    public boolean mIsLandscape;    // 判断是否是横屏
    public boolean mIsRecord;       // 判断是否是录播贴
    public InteractiveZone() {
    }

    public InteractiveZone(String message) {
        this.message = message;
    }

    public InteractiveZone(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
