/*
 * Binds a section of research items into a nested list: the item view itself must be a
 * RecyclerView, which gets its own adapter, linear layout and exposure tracker. The inner
 * adapter's arguments carry a fragment class name and, on each bind, this holder's adapter
 * position. Tracking is paused on every bind and around loads, through the LoadCallback onStart
 * and onFinish methods.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.util.LoadCallback;

public class ProSearchComplexInvestmentResearchResultViewHolder
        extends BaseAdvancedViewHolder<ProSearchResultWrapper<ProSearchInvestmentResearch>>
        implements LoadCallback
{
    private ProSearchInvestmentResearchAdapter adapter;
    private ProSearchExposureTracker tracker;

    public ProSearchComplexInvestmentResearchResultViewHolder(View itemView) {
        super(itemView);
        // Any other view leaves adapter and tracker null, and every other method here uses them.
        if (!(itemView instanceof RecyclerView)) return;

        RecyclerView recycler = (RecyclerView) itemView;
        adapter = new ProSearchInvestmentResearchAdapter();
        recycler.setAdapter(adapter);

        Bundle arguments = new Bundle();
        arguments.putString("com.galnera.arg_class_name",
                ProSearchInvestmentResearchFragment.class.getName());
        adapter.setArguments(arguments);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        tracker = ProSearchExposureTracker.create(recycler);
        tracker.startTracking(25, new ProSearchResultTextProvider(this));
    }

    private String momentIdAt(int position) {
        return adapter.getData().get(position).moment_id;
    }

    /**
     * Exposure tracking is paused while a load runs and resumed in onFinish.
     */
    @Override
    public void onStart() {
        tracker.pauseTracking();
    }

    @Override
    public void onFinish() {
        tracker.resumeTracking();
    }

    @Override
    public void setData(ProSearchResultWrapper<ProSearchInvestmentResearch> wrapper) {
        super.setData(wrapper);
        adapter.setNewData(wrapper.datalist);
        adapter.getArguments().putInt("com.galnera.arg_position", getAdapterPosition());
        tracker.pauseTracking();
    }

    /**
     * Static access to the private momentIdAt; position indexes the inner adapter's current data.
     */
    public static String momentIdOf(ProSearchComplexInvestmentResearchResultViewHolder holder,
                                   int position) {
        return holder.momentIdAt(position);
    }
}
