/*
 * Multi-item list adapter that, during convert, gives each BaseAdvancedViewHolder its arguments,
 * its owning adapter and the RecyclerView, and reports data events to two optional listeners.
 * setNewData notifies the new-data listener, then schedules a delayed load-more-end check.
 * setOnLoadMoreEndListener also reruns that check when items change or are removed. The check
 * reports only for adapters that implement LoadMoreModule.
 */
package com.galnera.component.viewholder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseAdvancedMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    private Bundle mBundle;

    private OnLoadNewDataListener mOnLoadNewDataListener;
    private OnLoadMoreEndListener mOnLoadMoreEndListener;

    public BaseAdvancedMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    public void setArguments(Bundle bundle) {
        this.mBundle = bundle;
    }

    public Bundle getArguments() {
        // When no Bundle is set, each call returns a new empty one that is not stored, so edits to
        // it are lost.
        return mBundle == null ? new Bundle() : mBundle;
    }

    /**
     * Subclasses that override convert must call this for their advanced holders to be wired up;
     * other holder types are left untouched.
     */
    @Override
    protected void convert(K holder, T item) {
        if (holder instanceof BaseAdvancedViewHolder) {
            BaseAdvancedViewHolder advancedViewHolder = ((BaseAdvancedViewHolder) holder);
            advancedViewHolder.setArguments(getArguments());
            advancedViewHolder.setOwnerAdapter(this);
            advancedViewHolder.setRecyclerView(getRecyclerView());
        }
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        if (mOnLoadNewDataListener != null) {
            mOnLoadNewDataListener.onLoadNewData();
        }
        // This runs even when no load-more-end listener is set; callbackLoadMoreEnd then returns
        // early.
        callbackLoadMoreEndWithDelay();
    }

    public void setOnLoadMoreEndListener(OnLoadMoreEndListener listener) {
        mOnLoadMoreEndListener = listener;
        if (mOnLoadMoreEndListener == null) {
            return;
        }
        // Each call with a non-null listener registers another observer. Only changes and removals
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
        // Skipped while the adapter is detached from a RecyclerView. Otherwise the check runs 66
        // ms later, so isFullScreen reads visible positions after the new items can be laid out.
        recyclerView.postDelayed(this::callbackLoadMoreEnd, 66);
    }

    private void callbackLoadMoreEnd() {
        if (mOnLoadMoreEndListener == null) {
            return;
        }

        // getLoadMoreModule is usable only on adapters that implement LoadMoreModule, so other
        // adapters never report.
        if (!(this instanceof LoadMoreModule)) {
            return;
        }

        LoadMoreStatus loadMoreStatus = getLoadMoreModule().getLoadMoreStatus();
        boolean isEnableLoadMoreIfNotFullPage = getLoadMoreModule().isEnableLoadMoreIfNotFullPage();
        boolean end = LoadMoreStatus.End == loadMoreStatus;
        // ignore is true when loading more is disabled for pages that are not full and a
        // LinearLayoutManager shows the whole list. Either end or ignore reports true.
        boolean ignore = !isEnableLoadMoreIfNotFullPage
               && getRecyclerViewOrNull() != null
               && getRecyclerViewOrNull().getLayoutManager() instanceof LinearLayoutManager
               && !isFullScreen((LinearLayoutManager) getRecyclerViewOrNull().getLayoutManager());

        if (end || ignore) {
            mOnLoadMoreEndListener.onLoadMoreEnd(true);
        }
    }

    /**
     * True unless every item fits completely on screen. With 10 items and positions 0 to 9 fully
     * visible, 9 + 1 equals 10 and the first position is 0, so the result is false. With 20 items,
     * 10 differs from 20, so the result is true.
     */
    private boolean isFullScreen(@NonNull LinearLayoutManager llm) {
        return (llm.findLastCompletelyVisibleItemPosition() + 1) != getItemCount()
                || (llm.findFirstCompletelyVisibleItemPosition() != 0);
    }

    public void setOnLoadNewDataListener(OnLoadNewDataListener listener) {
        mOnLoadNewDataListener = listener;
    }

}
