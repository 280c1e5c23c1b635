/*
 * Shows the news group of a search result as a nested vertical list with exposure tracking. The
 * constructor sets up a ProSearchNewsAdapter whose arguments name this holder's class. It then
 * starts a ProSearchExposureTracker whose delegate maps positions to article ids through
 * getArticleId. As a LoadCallback, onStart pauses tracking and onFinish resumes it, and each
 * setData pauses it again.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.news.bean.News;
import com.galnera.pro.util.LoadCallback;

import java.util.List;

public class ProSearchNewsResultViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<News>> implements LoadCallback {

    private ProSearchNewsAdapter adapter;
    private ProSearchExposureTracker exposureHelper;

    public ProSearchNewsResultViewHolder(View view) {
        super(view);
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view;
        adapter = new ProSearchNewsAdapter();
        recyclerView.setAdapter(adapter);

        Bundle args = new Bundle();
        // Only the class name is passed here; unlike the news fragment, no boolean flag is set.
        args.putString("com.galnera.arg_class_name", getClass().getName());
        adapter.setArguments(args);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        exposureHelper =  ProSearchExposureTracker.create(recyclerView);
        // The value 38 matches the page size that the news fragment reports.
        exposureHelper.startTracking(38, new ProSearchNewsResultDelegate(this));
    }

    /**
     * Reads from the adapter's current list, so the result reflects the latest setData.
     */
    private String readArticleId(int position) {
        List<News> data = adapter.getData();
        News news = data.get(position);
        return news.getArticleId();
    }

    /**
     * Static entry point for the delegate. position must index into the adapter's current data.
     */
    public static String getArticleId(ProSearchNewsResultViewHolder holder, int position) {
        return holder.readArticleId(position);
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
    public void setData(ProSearchResultWrapper<News> data) {
        super.setData(data);
        adapter.setNewData(data.datalist);
        // The position is refreshed on each bind because a recycled holder may change rows.
        adapter.getArguments().putInt("com.galnera.arg_position", getAdapterPosition());
        // Tracking stays paused after new data until onFinish from the load callback resumes it.
        exposureHelper.pauseTracking();
    }
}
