/*
 * Chat entry for a multi-type list adapter. getItemType maps is_manager and the content type onto
 * one of four view types. sendStatus starts at COMPLETED, so entries parsed from JSON without that
 * key count as sent.
 */
package com.galnera.component.net.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Session extends BaseModel implements MultiItemEntity {
    public static final int FROM_USER_MSG = 0;
    public static final int FROM_USER_IMG = 1;
    public static final int TO_USER_MSG = 2;
    public static final int TO_USER_IMG = 3;

    public static final int SENDING = 0;
    public static final int COMPLETED = 1;
    public static final int SEND_ERROR = 2;
    public static final int CONTENT_TYPE_TEXT = 1;
    public static final int CONTENT_TYPE_IMG = 2;
    public String id;
    public String fid;
    public String content;
    public int type;
    public String img;
    public String system_icon;
    public int is_manager;
    public String create_time;
    public int sendStatus = COMPLETED;
    public String imageLocal;

    @Override
    public int getItemType() {
        // is_manager 0 gives TO_USER_*, and any other value gives FROM_USER_*. Within each branch
        // only type 1 is text; any other type, including 0, becomes the image view. For example,
        // is_manager 1 with type 2 returns FROM_USER_IMG (1).
        if (is_manager == 0) {
            // 是否为管理员聊天，0 ：用户聊天，1：管理员聊天
            if (type == CONTENT_TYPE_TEXT) {
                return TO_USER_MSG;
            } else {
                return TO_USER_IMG;
            }
        } else {
            if (type == CONTENT_TYPE_TEXT) {
                return FROM_USER_MSG;
            } else {
                return FROM_USER_IMG;
            }
        }
    }
}
