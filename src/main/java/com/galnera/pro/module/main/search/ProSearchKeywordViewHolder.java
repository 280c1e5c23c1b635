/*
 * Shows the search keyword suggestions as a flexbox of chips inside one row. The constructor
 * builds a ProSearchKeywordAdapter and a MaxLineFlexboxLayoutManager tied to it, and starts the
 * layout expanded or collapsed to match the ProSearchComplexFragment. setData and refreshData copy
 * the wrapper's datalist into the adapter, and refreshData also recomputes the lines.
 * darkModeChange passes theme changes down to the visible chip holders.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.FragmentUtils;
import com.galnera.widget.MaxLineFlexboxLayoutManager;

import darkmode.DarkModeAware;

import java.util.ArrayList;
import java.util.List;

public class ProSearchKeywordViewHolder extends BaseAdvancedViewHolder<ProSearchResultWrapper<String>> implements DarkModeAware {

    private ProSearchKeywordAdapter adapter;
    private MaxLineFlexboxLayoutManager layoutManager;

    public ProSearchKeywordViewHolder(View view) {
        super(view);
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) view;
        int padding = ConvertUtils.dp2px(16f);
        recyclerView.setPadding(padding, 0, padding, 0);
        adapter = new ProSearchKeywordAdapter();
        recyclerView.setAdapter(adapter);

        layoutManager = new MaxLineFlexboxLayoutManager(context);
        layoutManager.attachAdapter(adapter);
        // If the fragment is already expanded, the list starts fully transparent; otherwise it is
        // opaque.
        boolean fragmentExpand = isFragmentExpanded();
        layoutManager.setExpanded(fragmentExpand);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAlpha(fragmentExpand ? 0f : 1f);
    }

    public void refreshData() {
        if (!(itemView instanceof RecyclerView)) {
            return;
        }
        // Needs a prior setData and the RecyclerView setup from the constructor; otherwise nothing
        // changes.
        if (adapter != null && layoutManager != null && data != null) {
            // The adapter gets its own ArrayList copy of the keywords rather than the wrapper's
            // list.
            ArrayList<String> keywordList = new ArrayList<>(data.datalist);
            adapter.setNewData(keywordList);
            // The line count is recomputed after the new items are in place.
            layoutManager.updateLines();
        }
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        if (adapter == null || !(itemView instanceof RecyclerView)) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) itemView;
        List<String> data = adapter.getData();
        // Visits only attached children, capped at the adapter's item count, and forwards the
        // change to each DarkModeAware holder, such as a keyword chip.
        for (int i = 0; i < Math.min(data.size(), recyclerView.getChildCount()); i++) {
            View childView = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childHolder = recyclerView.getChildViewHolder(childView);
            if (childHolder instanceof DarkModeAware) {
                ((DarkModeAware) childHolder).darkModeChange(darkMode);
            }
        }
    }

    @Override
    public void setData(ProSearchResultWrapper<String> data) {
        super.setData(data);
        ArrayList<String> keywordList = new ArrayList<>(data.datalist);
        adapter.setNewData(keywordList);
    }

    public boolean isFragmentExpanded() {
        ProSearchComplexFragment complexFragment = FragmentUtils.findFragment(context, ProSearchComplexFragment.class);
        // Returns false when no ProSearchComplexFragment is found from the context.
        return complexFragment != null && complexFragment.isExpanded();
    }
}
