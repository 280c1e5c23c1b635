package com.galnera.module.moment.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.User;

/**
 * A subscribed user's update, shown in a list as either a normal row or a load-more row.
 */
public class MomentSubscribeUserUpdate extends User implements MultiItemEntity {

    /**
     * 正常样式
     */
    public static final int DEFAULT = 1;

    /**
     * 加载更多样式
     */
    public static final int MORE = 2;

    /**
     * Starts as DEFAULT; the load-more entry must be switched to MORE with setItemType.
     */
    private int itemType = DEFAULT;

    @SerializedName("update_type")
    public int updateType;

    // The object that the subject is associated with, such as a column, topic, etc..
    @SerializedName("object_id")
    public int objectId;

    // The type of object that the subject is bound to, such as a column, topic, etc....
    @SerializedName("object_type")
    public int objectType;

    @SerializedName("is_read")
    public boolean isRead;

    public boolean notifyItemChanged;

    public int getUpdateType() {
        return updateType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the local itemType; updateType from the response does not affect it.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
