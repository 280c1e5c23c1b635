package com.galnera.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** A section of a user's page: its heading, total count and first items; itemType picks its group holder. */
public class ProUserCenterWrapper<T> implements Serializable, MultiItemEntity {
    public String head;
    public int total;
    public List<T> datalist;
    public transient int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
