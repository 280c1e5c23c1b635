/*
 * Holds one message entry: its content, forum item and group ids, and the sender's uid, name and
 * avatar. The constructors create either a content-only entry or one with content and an avatar.
 */
package com.galnera.module.extra.bean;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;

public class DanMuExtraData extends BaseModel {

    public String forum_item_type;
    public String forum_item_id;
    public String content;
    public String group_id;
    public ExtraUserInfo user_info;

    public DanMuExtraData() {
    }

    public DanMuExtraData(String content) {
        this.content = content;
    }

    public DanMuExtraData(String avatar, String content) {
        this.content = content;
        user_info = new ExtraUserInfo();
        user_info.avatar = avatar;
    }

    /**
     * True only when there is a current user with a non-empty uid and that uid equals the sender's
     * int uid as text. A missing user_info is compared as the empty string, so it never matches.
     */
    public boolean isMine() {
        boolean bValue = false;
        if (UserCache.currentUser != null && !TextUtils.isEmpty(UserCache.currentUser.uid)) {
            if (UserCache.currentUser.uid.equals(user_info == null ? "" : String.valueOf(user_info.uid))) {
                bValue = true;
            }
        }
        return bValue;
    }

    public static class ExtraUserInfo extends BaseModel {

        public int uid;
        public String username;
        public String avatar;
    }
}
