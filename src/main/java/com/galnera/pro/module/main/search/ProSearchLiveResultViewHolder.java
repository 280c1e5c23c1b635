/*
 * Shows the live-broadcast group of a search result as a nested vertical list and tracks which
 * items are exposed. The constructor sets up a ProSearchLiveResultAdapter and starts a
 * ProSearchExposureTracker with a delegate that resolves positions to live ids through getLiveId.
 * As a LoadCallback, onStart pauses tracking and onFinish resumes it, and each setData pauses it
 * as well.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.pro.util.LoadCallback;

import java.util.List;

public class ProSearchLiveResultViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<LiveInfo>> implements LoadCallback {

    private ProSearchLiveResultAdapter adapter;
    private ProSearchExposureTracker exposureHelper;

    public ProSearchLiveResultViewHolder(View view) {
        super(view);
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view;
        adapter = new ProSearchLiveResultAdapter(1);
        recyclerView.setAdapter(adapter);
        Bundle args = new Bundle();
        // The adapter receives a boolean flag argument set to true; setData later adds the row's
        // position to the same bundle.
        args.putBoolean("com.galnera.arg_boolean", true);
        adapter.setArguments(args);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        exposureHelper =  ProSearchExposureTracker.create(recyclerView);
        exposureHelper.startTracking(24, new ProSearchLiveResultDelegate(this));
    }

    /**
     * Converts the numeric moment_live_id of the item at that position to its decimal string.
     */
    private String readLiveId(int position) {
        List<LiveInfo> data = adapter.getData();
        LiveInfo liveInfo = data.get(position);

        return String.valueOf(liveInfo.moment_live_id);
    }

    /**
     * Static entry point for the delegate. position must be a valid index into the adapter's
     * current data, or the list lookup throws.
     */
    public static String getLiveId(ProSearchLiveResultViewHolder holder, int position) {
        return holder.readLiveId(position);
    }

    @Override
    public void onStart() {
        exposureHelper.pauseTracking();
    }

    @Override
    public void onFinish() {
        exposureHelper.resumeTracking();
    }

    @Override
    public void setData(ProSearchResultWrapper<LiveInfo> data) {
        super.setData(data);
        adapter.setNewData(data.datalist);
        // Stores the outer row position in the adapter's arguments, refreshed on every bind
        // because a recycled holder may sit at a new position.
        adapter.getArguments().putInt("com.galnera.arg_position", getAdapterPosition());
        // Tracking stays paused after new data until onFinish from the load callback resumes it.
        exposureHelper.pauseTracking();
    }
}
