/*
 * Binds a list of SalonEntity records into salon event rows. Each row is inflated from
 * item_salon_event_list, and on every bind the holder first receives the tiger id fixed at
 * construction, then the entity.
 */
package com.galnera.module.choicev2.event.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.choicev2.event.bean.SalonEntity;
import com.galnera.module.choicev2.event.holder.SalonEventListHolder;

import java.util.ArrayList;

public class SalonEventListAdapter extends BaseQuickAdapter<SalonEntity, SalonEventListHolder> {
    private int mTigerId;

    public SalonEventListAdapter(int tigerId) {
        // The adapter starts with an empty mutable list, so it shows no rows until data is
        // supplied.
        super(new ArrayList<>());
        mTigerId = tigerId;
    }

    @Override
    protected SalonEventListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row itself; parent is passed only so
        // the layout params resolve.
        return new SalonEventListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salon_event_list, parent, false));
    }

    @Override
    protected void convert(SalonEventListHolder helper, SalonEntity item) {
        // The id is set before bind, so the holder already holds it when it fills its views.
        helper.setTigerId(mTigerId);
        helper.bind(item);
    }
}
