/*
 * Holder for the column results inside the combined tab, whose item view is itself a RecyclerView.
 * It shows one result's column articles under a header of matching columns and tracks which rows
 * are exposed. Through LoadCallback, onStart pauses that tracking and onFinish resumes it.
 */
package com.galnera.pro.module.main.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.common.FeedItemUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.util.LoadCallback;

import java.util.List;

/**
 *  PRO 专栏搜索结果 viewholder
 */

public class ProSearchDeepResultViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<ProSearchDeep>> implements LoadCallback {

    private ProSearchDeepAdapter mAdapter;
    private ProSearchExposureTracker mExposureHelper;
    private ProSearchColumnAdapter mColumnAdapter;

    public ProSearchDeepResultViewHolder(View view) {
        super(view);
        // Everything below needs the item view to be a RecyclerView; otherwise all three fields
        // stay null.
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        mAdapter = new ProSearchDeepAdapter();
        recyclerView.setAdapter(mAdapter);

        Bundle bundle = new Bundle();
        // This class name lets ProSearchDeepArticleViewHolder record the combined-tab event
        // instead of the column-tab one.
        bundle.putString("com.galnera.arg_class_name", getClass().getName());
        mAdapter.setArguments(bundle);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mExposureHelper = ProSearchExposureTracker.create(recyclerView);
        // For each position the exposure callbacks report the column id as the secondary id and
        // the article id as the item id.
        mExposureHelper.startTracking(1, new SectionTextProvider() {
            @Override
            public String getSecondaryId(int position) {
                FeedItem item = mAdapter.getData().get(position);
                return item.getColumnId();
            }

            @Override
            public String getItemId(int position) {
                FeedItem item = mAdapter.getData().get(position);
                return item.getArticleId();
            }
        });

        // 专栏
        mColumnAdapter = new ProSearchColumnAdapter();
        View headerView = View.inflate(getContext(), R.layout.pro_header_search_column_horizontal_list, null);
        mAdapter.addHeaderView(headerView);
        RecyclerView columnRecyclerView = headerView.findViewById(R.id.recycler_view);
        columnRecyclerView.setAdapter(mColumnAdapter);
    }

    @Override
    public void onStart() {
        mExposureHelper.pauseTracking();
    }

    @Override
    public void onFinish() {
        mExposureHelper.resumeTracking();
    }

    @Override
    public void setData(ProSearchResultWrapper<ProSearchDeep> wrapper) {
        super.setData(wrapper);
        List<FeedItem> deepList = FeedItemUtils.transformAll(wrapper.datalist);

        mAdapter.setNewData(deepList);
        // Stores this holder's own position in the nested adapter's arguments after each bind.
        mAdapter.getArguments().putInt("com.galnera.arg_position", getAdapterPosition());

        mColumnAdapter.setNewData(wrapper.depthColumnList);
        // Tracking is paused after new data is set and resumes only through onFinish.
        mExposureHelper.pauseTracking();
    }
}
