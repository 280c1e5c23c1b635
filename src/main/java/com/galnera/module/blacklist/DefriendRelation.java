/*
 * The three restriction flags for a blocked user, read from JSON by Gson. BlackListViewHolder
 * loads them into the range dialog and writes them back after a successful change.
 */
package com.galnera.module.blacklist;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

public class DefriendRelation extends BaseModel {

    // 屏蔽他看我
    @SerializedName("is_not_look_moment")
    public boolean isNotAllowLookMoment;
    //不允许与ta互动
    @SerializedName("is_not_allow_interaction")
    public boolean isNotAllowInteraction;
    //不给ta关注我
    @SerializedName("is_not_allow_follow")
    public boolean isNotAllowFollow;

}
