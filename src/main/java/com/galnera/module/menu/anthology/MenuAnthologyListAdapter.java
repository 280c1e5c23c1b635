/*
 * Adapts a list of Anthology items to rows inflated from list_item_menu_timeline and leaves all
 * per-row work to the package's ViewHolder.
 */
package com.galnera.module.menu.anthology;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.contentpage.anthology.Anthology;

public class MenuAnthologyListAdapter extends BaseQuickAdapter<Anthology, ViewHolder> {

    public MenuAnthologyListAdapter() {
        // Starts with no data, and the list arrives later through setNewData.
        super(null);
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_timeline, parent, false));
    }

    @Override
    protected void convert(ViewHolder helper, Anthology item) {
        // Text and click handling both live in the holder, so this only passes the item on.
        helper.bind(item);
    }

}
