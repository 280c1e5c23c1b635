/*
 * Turns a list of Event items into rows inflated from list_item_menu_timeline. The package's
 * ViewHolder does the per-row binding and click handling.
 */
package com.galnera.module.menu.event;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class MenuEventListAdapter extends BaseQuickAdapter<Event, ViewHolder> {

    public MenuEventListAdapter() {
        // Starts with no data; the fragment supplies it later through setNewData.
        super(null);
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_timeline, parent, false));
    }

    @Override
    protected void convert(ViewHolder helper, Event item) {
        helper.bind(item);
    }
}
