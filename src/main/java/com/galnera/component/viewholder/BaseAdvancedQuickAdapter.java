/*
 * Single-layout list adapter that, in convert, gives BaseAdvancedViewHolder and AbstractViewHolder
 * instances the adapter's arguments, the adapter itself and its RecyclerView, and reports data
 * events to two optional listeners. setNewData notifies the new-data listener, then posts a
 * delayed load-more-end check. setOnLoadMoreEndListener reruns that check when items change or are
 * removed. The check reports only for adapters that implement LoadMoreModule.
 */
package com.galnera.component.viewholder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.component.viewholderv2.AbstractViewHolder;

import java.util.List;

public abstract class BaseAdvancedQuickAdapter<T, K extends BaseViewHolder> extends BaseAdvancedAdapter<T, K> {

    private OnLoadNewDataListener mOnLoadNewDataListener;
    private OnLoadMoreEndListener mOnLoadMoreEndListener;

    public BaseAdvancedQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdvancedQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only delegates to the BaseAdvancedAdapter implementation.
     */
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    /**
     * Subclasses that override convert must call this, or their holders never receive arguments,
     * the adapter or the RecyclerView.
     */
    @Override
    protected void convert(K holder, T item) {
        if (holder instanceof BaseAdvancedViewHolder) {
            BaseAdvancedViewHolder advancedViewHolder = ((BaseAdvancedViewHolder) holder);
            advancedViewHolder.setArguments(getArguments());
            advancedViewHolder.setOwnerAdapter(this);
            advancedViewHolder.setRecyclerView(getRecyclerView());
        }

        // This is checked separately rather than as an else branch, so a holder that is of both
        // types receives both sets of calls.
        if (holder instanceof AbstractViewHolder) {
            AbstractViewHolder baseViewHolder = ((AbstractViewHolder) holder);
            baseViewHolder.setArguments(getArguments());
            baseViewHolder.setAdapter(this);
            baseViewHolder.setRecyclerView(getRecyclerView());
        }
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        if (mOnLoadNewDataListener != null) {
            mOnLoadNewDataListener.onLoadNewData();
        }
        // This runs even without a load-more-end listener; callbackLoadMoreEnd then returns at
        // once.
        callbackLoadMoreEndWithDelay();
    }

    public void setOnLoadMoreEndListener(OnLoadMoreEndListener listener) {
        mOnLoadMoreEndListener = listener;
        if (mOnLoadMoreEndListener == null) {
            return;
        }
        // Every call with a non-null listener adds one more observer. Only changes and removals
        // are observed, not insertions.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                callbackLoadMoreEnd();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                callbackLoadMoreEnd();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                callbackLoadMoreEnd();
            }
        });
    }

    private void callbackLoadMoreEndWithDelay() {
        RecyclerView recyclerView = getRecyclerViewOrNull();
        if (recyclerView == null) return;
        // Does nothing while detached from a RecyclerView. Otherwise the check runs 66 ms later,
        // so isFullScreen reads visible positions after the new items can be laid out.
        recyclerView.postDelayed(this::callbackLoadMoreEnd, 66);
    }

    private void callbackLoadMoreEnd() {
        if (mOnLoadMoreEndListener == null) {
            return;
        }

        // getLoadMoreModule requires the LoadMoreModule interface, so adapters without it never
        // report.
        if (!(this instanceof LoadMoreModule)) {
            return;
        }

        LoadMoreStatus loadMoreStatus = getLoadMoreModule().getLoadMoreStatus();
        boolean isEnableLoadMoreIfNotFullPage = getLoadMoreModule().isEnableLoadMoreIfNotFullPage();
        boolean end = LoadMoreStatus.End == loadMoreStatus;
        // ignore is true when loading more is off for pages that are not full and a
        // LinearLayoutManager shows every item. Either end or ignore reports true.
        boolean ignore = !isEnableLoadMoreIfNotFullPage
                && getRecyclerViewOrNull() != null
                && getRecyclerViewOrNull().getLayoutManager() instanceof LinearLayoutManager
                && !isFullScreen((LinearLayoutManager) getRecyclerViewOrNull().getLayoutManager());

        if (end || ignore) {
            mOnLoadMoreEndListener.onLoadMoreEnd(true);
        }
    }

    /**
     * Returns false only when every item is fully visible. With 8 items and positions 0 to 7 fully
     * shown, 7 + 1 equals 8 and the first position is 0, so the result is false. If position 0 is
     * partly scrolled off, the first fully visible position becomes 1 and the result is true.
     */
    private boolean isFullScreen(@NonNull LinearLayoutManager llm) {
        return (llm.findLastCompletelyVisibleItemPosition() + 1) != getItemCount()
                || (llm.findFirstCompletelyVisibleItemPosition() != 0);
    }

    public void setOnLoadNewDataListener(OnLoadNewDataListener listener) {
        mOnLoadNewDataListener = listener;
    }

}
