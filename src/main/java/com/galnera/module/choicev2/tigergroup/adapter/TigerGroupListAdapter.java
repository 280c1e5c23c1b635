/*
 * Renders ChoiceItem rows with ChoiceEventHolder inflated from list_item_tiger_group, passing each
 * holder the tiger id given at construction. It starts empty, and the fragment fills it through
 * setNewData and addData.
 */
package com.galnera.module.choicev2.tigergroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.holder.ChoiceEventHolder;

import java.util.ArrayList;

/**
 * 虎跑团-列表页
 */
public class TigerGroupListAdapter extends BaseQuickAdapter<ChoiceItem, ChoiceEventHolder> {
    private int mTigerId;

    public TigerGroupListAdapter(int tigerId) {
        super(new ArrayList<>());
        this.mTigerId = tigerId;
    }

    @Override
    protected ChoiceEventHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tiger_group, parent, false);
        return new ChoiceEventHolder(view);
    }

    @Override
    protected void convert(ChoiceEventHolder holder, ChoiceItem item) {
        // Holders are recycled across rows, so the origin and tiger id are set on every bind,
        // before bind(item) receives the row.
        holder.bindOrigin(7008);
        holder.setTigerId(mTigerId);
        holder.bind(item);
    }
}
