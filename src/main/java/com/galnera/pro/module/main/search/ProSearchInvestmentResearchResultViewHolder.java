/*
 * Shows the investment-research group of a search result as a nested vertical list. The
 * constructor attaches a ProSearchInvestmentAdapter with a LinearLayoutManager to the item view,
 * and each setData hands the group's datalist to that adapter.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.viewholder.BaseAdvancedViewHolder;

public class ProSearchInvestmentResearchResultViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<ProSearchInvestmentResearch>> {

    private ProSearchInvestmentAdapter adapter;

    public ProSearchInvestmentResearchResultViewHolder(View view) {
        super(view);
        // The list setup needs a RecyclerView, so for any other view type the constructor returns
        // here with no adapter attached.
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view;
        adapter = new ProSearchInvestmentAdapter();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setData(ProSearchResultWrapper<ProSearchInvestmentResearch> data) {
        super.setData(data);
        // Replaces the nested list's rows with this group's items each time the outer row is
        // rebound.
        adapter.setNewData(data.datalist);
    }
}
