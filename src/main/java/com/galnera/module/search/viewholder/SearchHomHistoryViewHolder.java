/*
 * Shows the search history as a wrapping list of tags. The constructor builds one
 * SearchHistoryAdapter on a FlexboxLayoutManager, and each bind either replaces the adapter's data
 * or hides the whole section.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.search.adapter.SearchHistoryAdapter;
import com.galnera.module.search.entity.SearchHistoryEntity;

public class SearchHomHistoryViewHolder extends BaseViewHolder implements IViewHolder<SearchHistoryEntity> {

    public static final int RES_ID = R.layout.item_seartch_history;

    RecyclerView mRecyclerView;
    LinearLayout mHisAll;

    private SearchHistoryAdapter mSearchHistoryAdapter;
    private Context mContext;

    public SearchHomHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Prefers the Activity behind the view's context and falls back to the raw context if
            // the lookup throws.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        }catch (Exception e){
            mContext = itemView.getContext();
        }
        mSearchHistoryAdapter = new SearchHistoryAdapter();
        // FlexboxLayoutManager places the tags in rows that wrap to the next line when full.
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(mContext));
        mRecyclerView.setAdapter(mSearchHistoryAdapter);
    }

    @Override
    public void bind(SearchHistoryEntity entity) {
        // A null entity, a null list or an empty list hides the section and leaves the adapter's
        // old data in place; a list of three tags is handed to setNewData and the section is
        // shown.
        if (mSearchHistoryAdapter == null || entity == null || entity.mSearchHistoryList == null || entity.mSearchHistoryList.size() <= 0) {
            mHisAll.setVisibility(View.GONE);
        } else {
            mSearchHistoryAdapter.setNewData(entity.mSearchHistoryList);
            mHisAll.setVisibility(View.VISIBLE);
        }
    }
}
