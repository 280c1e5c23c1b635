/*
 * Turns a list of MenuTimeline entries into rows inflated from list_item_menu_timeline. Each row
 * uses this package's ViewHolder, which shows the name and handles taps.
 */
package com.galnera.module.menu.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class MenuTimelineListAdapter extends BaseQuickAdapter<MenuTimeline, ViewHolder> {

    public MenuTimelineListAdapter() {
        // Starts empty; MenuTimelineFragment fills it through setNewData once data arrives.
        super(null);
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_timeline, parent, false));
    }

    @Override
    protected void convert(ViewHolder helper, MenuTimeline item) {
        helper.bind(item);
    }
}
