/*
 * Adapter for the close-up image grid. It starts with an empty list that callers replace and
 * inflates item_close_up for each row. Before binding an Image it hands the holder this adapter
 * and its RecyclerView.
 */
package com.galnera.module.extrav3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

import java.util.ArrayList;

public class CloseUpAdapter extends BaseQuickAdapter<Image, CloseUpViewHolder> {

    CloseUpAdapter() {
        super(new ArrayList<Image>());
    }

    @Override
    protected CloseUpViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_close_up, parent, false);
        return new CloseUpViewHolder(view);
    }

    @Override
    protected void convert(CloseUpViewHolder helper, Image item) {
        // The holder gets the adapter and list view again on every bind, before the item itself.
        helper.bindAdapter(this);
        helper.bindRecyclerView(getRecyclerView());
        helper.bind(item);
    }
}
