/*
 * Banner adapter that keeps its items in one ArrayList, shared with the NewsBannerAdapter
 * constructor. The public constructor passes a fresh list to the private one, which hands it to
 * the parent and stores it. The caller's items are then copied in. setNewData refills that same
 * list in place and redraws, so the list given to the parent holds the current items.
 */
package com.galnera.module.choicev2.main.adapter;

import android.content.Context;

import com.galnera.component.net.model.BannerItem;
import com.galnera.ui.adapter.NewsBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of the Choice tab, drawn as the news banners are; the list can be replaced.
 */
public class ChoiceBannerAdapter extends NewsBannerAdapter {

    private final List<BannerItem> mData;

    public ChoiceBannerAdapter(Context context, List<BannerItem> data) {
        // The caller's list is not handed to the parent; its items are copied in by setNewData
        // below.
        this(context, new ArrayList<BannerItem>());
        setNewData(data);
    }

    private ChoiceBannerAdapter(Context context, ArrayList<BannerItem> data) {
        super(context, data);
        mData = data;
    }

    public List<BannerItem> getData() {
        return mData;
    }

    public void setNewData(List<BannerItem> data) {
        // Clears and then copies; null data leaves the banner with no pages.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
