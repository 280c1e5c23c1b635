/*
 * Shows a block of recently read entries. The constructor binds views, picks a context and
 * attaches a vertical list adapter once. Each bind then either hides the whole block or hands the
 * entity's recentReadings to that adapter.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.search.adapter.SearchHomeNewlyReadTagAdapter;
import com.galnera.module.search.entity.NewlyReadEntity;

public class SearchHomeNewlyReadViewHolder extends BaseViewHolder implements IViewHolder<NewlyReadEntity> {
    public static final int RES_ID = R.layout.item_seartch_homenewlyread;
    private Context mContext;

    RecyclerView mRecyclerView;

    ViewGroup mAll;

    private SearchHomeNewlyReadTagAdapter mSearchHomeNewlyReadTagAdapter;

    public SearchHomeNewlyReadViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // If ContextCompactUtils throws because no Activity can be resolved, the catch falls back
        // to the view's own context, so construction still completes.
        try {
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            mContext = view.getContext();
        }

        // The adapter is created and attached once per holder, so later binds only swap its data
        // rather than rebuilding the list.
        mSearchHomeNewlyReadTagAdapter = new SearchHomeNewlyReadTagAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mSearchHomeNewlyReadTagAdapter);
    }


    @Override
    public void bind(NewlyReadEntity item) {
        // Any of three cases hides the container and returns without touching the adapter: no
        // adapter, no entity, or a recentReadings that ObjectUtils treats as empty, such as null
        // or size zero.
        if (mSearchHomeNewlyReadTagAdapter == null || item == null || ObjectUtils.isEmpty(item.recentReadings)) {
            mAll.setVisibility(View.GONE);
            return;
        }
        // VISIBLE is set again on each non-empty bind because a reused holder may have been hidden
        // by an earlier empty item.
        mAll.setVisibility(View.VISIBLE);
        mSearchHomeNewlyReadTagAdapter.setNewData(item.recentReadings);
    }

    /**
     * Receives clicks from the clear icon wired by the binder; the switch has only a default
     * branch, which returns without action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
