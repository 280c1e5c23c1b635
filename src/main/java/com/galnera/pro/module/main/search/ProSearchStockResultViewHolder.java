/*
 * Shows a block of stock results inside another list: the row's view is itself a RecyclerView
 * holding a ProSearchStockAdapter, and a tracker watches which nested rows appear. setData swaps
 * in the wrapper's datalist and records this row's position in the nested adapter's arguments.
 * LoadCallback's onStart and onFinish pause and resume the tracker around a load.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.util.LoadCallback;

public class ProSearchStockResultViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<Company>> implements LoadCallback {

    private ProSearchStockAdapter stockAdapter;

    private ProSearchExposureTracker impressionHelper;

    public ProSearchStockResultViewHolder(View view) {
        super(view);
        // Only a RecyclerView root gets the nested adapter and tracker; otherwise both fields stay
        // null.
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setPadding(0, 0, 0, 0);
        stockAdapter = new ProSearchStockAdapter();
        recyclerView.setAdapter(stockAdapter);
        Bundle arg = new Bundle();
        arg.putString("com.galnera.arg_class_name", ProSearchStockResultViewHolder.this.getClass().getName());
        stockAdapter.setArguments(arg);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        impressionHelper = ProSearchExposureTracker.create(recyclerView);
        // The provider maps a visible position to its companyId and to a section title for the
        // tracker.
        impressionHelper.startTracking(23, new SectionTextProvider() {
            @Override
            public String getItemId(int pos) {
                return getCompanyIdAt(pos);
            }

            @Override
            public String getSecondaryId(int pos) {
                return SearchTitleResolver.resolveTitle(this, pos);
            }
        });
    }

    private String getCompanyIdAt(int pos) {
        return stockAdapter.getData().get(pos).companyId;
    }

    @Override
    public void onStart() {
        impressionHelper.pauseTracking();
    }

    @Override
    public void onFinish() {
        impressionHelper.resumeTracking();
    }

    @Override
    public void setData(ProSearchResultWrapper<Company> data) {
        super.setData(data);
        stockAdapter.setNewData(data.datalist);
        stockAdapter.getArguments().putInt("com.galnera.arg_position", getAdapterPosition());
        // Tracking is paused after each rebind until onFinish resumes it.
        impressionHelper.pauseTracking();
    }
}
