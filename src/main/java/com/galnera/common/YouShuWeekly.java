package com.galnera.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An item of the weekly report list; its item type picks the row layout (1 when listed by search time). */
public class YouShuWeekly implements MultiItemEntity {
    public String category_name;
    public String content;
    public String publish_time;
    public boolean is_new;
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
