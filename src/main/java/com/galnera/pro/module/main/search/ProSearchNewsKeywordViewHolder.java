/*
 * Shows the keyword chips of the related-news section of search results in a wrapping flexbox
 * list.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;

/**
 * 搜索结果中 『相关资讯』关键字栏目的 ViewHolder
 */
public class ProSearchNewsKeywordViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<String>> {

    private ProSearchKeywordResultAdapter mAdapter;

    public ProSearchNewsKeywordViewHolder(View itemView) {
        super(itemView);
        // The item view must itself be the RecyclerView; otherwise no adapter or layout manager is
        // set up.
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) itemView;
        // Adds 16 dp of padding on the left and right only, converted to pixels for the current
        // screen density.
        int padding = ConvertUtils.dp2px(16);
        recyclerView.setPadding(padding, 0, padding, 0);
        mAdapter = new ProSearchKeywordResultAdapter();
        recyclerView.setAdapter(mAdapter);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setData(ProSearchResultWrapper<String> wrapper) {
        super.setData(wrapper);
        // Replaces the adapter's whole keyword list with the wrapper's data on each bind.
        mAdapter.setNewData(wrapper.datalist);
    }
}
