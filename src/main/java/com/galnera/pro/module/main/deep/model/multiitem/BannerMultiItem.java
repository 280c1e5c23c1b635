/*
 * Holds the carousel banner list for one deep-page list row; the no-argument constructor assigns
 * row type 1.
 */
package com.galnera.pro.module.main.deep.model.multiitem;

import com.galnera.pro.module.main.deep.model.Banner;

import java.util.List;

/**
 * 轮播图 item
 */
public class BannerMultiItem extends ProDeepMultiItem {
    public List<Banner> banner;

    public BannerMultiItem() {
        this(1);
    }

    public BannerMultiItem(int type) {
        super(type);
    }
}
