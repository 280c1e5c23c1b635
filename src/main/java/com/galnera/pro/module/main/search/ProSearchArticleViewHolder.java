/*
 * Expects the item view itself to be a RecyclerView and gives it a vertical LinearLayoutManager
 * once. Each bind puts a new ProSearchArticleAdapter over the wrapper's datalist.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.common.SearchArticle;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;

/**
 * The recommended article row (type 40) of the pre-search page: a nested list of articles.
 */
public class ProSearchArticleViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<SearchArticle>> {

    private RecyclerView recyclerView;

    public ProSearchArticleViewHolder(View view) {
        super(view);
        // If the view is not a RecyclerView, the field stays null and setData skips all binding.
        if (!(view instanceof RecyclerView)) {
            return;
        }
        recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setData(ProSearchResultWrapper<SearchArticle> data) {
        super.setData(data);
        if (recyclerView == null || data == null) {
            return;
        }
        // A new adapter on each bind replaces whatever this recycled holder showed before.
        recyclerView.setAdapter(new ProSearchArticleAdapter(data.datalist));
    }
}
