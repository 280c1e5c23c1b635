/*
 * Multi-view-type version of the same adapter base. It passes a Bundle of arguments, itself and
 * the RecyclerView into each BaseAdvancedViewHolder in convert, fires an optional
 * DataChangeListener from setNewData, and schedules a load-more check 66 ms later. When a
 * LoadMoreListener is set, range changes and removals also trigger the check, which acts only if
 * the concrete adapter implements LoadMoreModule. Holders of any other type get nothing from
 * convert.
 */
package com.galnera.component.viewholder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseAdvancedMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    /**
     * Stays null until setArguments is called; until then getArguments hands out a new empty
     * Bundle on each call rather than storing one.
     */
    private Bundle           arguments;
    private LoadMoreListener loadMoreListener;
    private DataChangeListener dataListener;

    public BaseAdvancedMultiItemAdapter(List<T> data) {
        super(data);
    }

    // Notifies the listener once loading has ended or every item already fits on screen
    private void checkLoadMoreEnabled() {
        // Also ends checks from observers left registered after the listener was cleared.
        if (loadMoreListener == null) {
            return;
        }
        if (!(this instanceof LoadMoreModule)) {
            return;
        }

        com.chad.library.adapter.base.loadmore.LoadMoreStatus status = getLoadMoreModule().getLoadMoreStatus();
        boolean           enable = getLoadMoreModule().isEnableLoadMoreIfNotFullPage();
        boolean isEndStatus = com.chad.library.adapter.base.loadmore.LoadMoreStatus.End == status;
        // True when load-more-if-not-full-page is off and a LinearLayoutManager shows every item
        // from 0 to the last completely. Other layout managers or an adapter with no RecyclerView
        // give false.
        boolean isNotFullyVisible =
                !enable && getRecyclerViewOrNull() != null && getRecyclerViewOrNull().getLayoutManager() instanceof LinearLayoutManager && !isNotFullyVisible((LinearLayoutManager) getRecyclerViewOrNull().getLayoutManager());
        if (isEndStatus || isNotFullyVisible) {
            // The listener only ever receives true from this check.
            loadMoreListener.setLoadMoreEnabled(true);
        }
    }

    private void postCheck() {
        View view = getRecyclerViewOrNull();
        if (view == null) {
            return;
        }

        BaseAdvancedMultiItemAdapter self = this;
        // Deferred 66 ms on the RecyclerView's queue; without a RecyclerView no check is scheduled
        // at all.
        view.postDelayed(() -> self.checkLoadMoreEnabled(), 66);
    }

    private boolean isNotFullyVisible(LinearLayoutManager linearLayoutManager) {
        // Example: with 8 items and items 0 to 5 completely shown, 5 + 1 != 8, so this returns
        // true and the page does not count as full. With items 0 to 7 shown, it returns false.
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount() || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;
    }

    @Override
    public void setNewData(@Nullable List<T> newData) {
        super.setNewData(newData);
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
        // Scheduled on every call, even for a null or empty list; the listener and LoadMoreModule
        // checks happen only when it runs.
        postCheck();
    }

    @CallSuper
    @Override
    protected void convert(@NonNull K holder, T item) {
        // Overrides must call super so the holder has its arguments, owner adapter and
        // RecyclerView before it uses them.
        if (holder instanceof BaseAdvancedViewHolder) {
            BaseAdvancedViewHolder baseViewHolder = (BaseAdvancedViewHolder) holder;
            baseViewHolder.setArguments(getArguments());
            baseViewHolder.setOwnerAdapter(this);
            baseViewHolder.setRecyclerView(getRecyclerView());
        }
    }

    @NonNull
    public Bundle getArguments() {
        // When unset, each call returns a separate Bundle. Values put into it are not kept, and
        // each holder bound in convert gets a different one.
        return arguments == null ? new Bundle() : arguments;
    }

    public void setArguments(@NonNull Bundle arguments) {
        this.arguments = arguments;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        if (loadMoreListener == null) {
            return;
        }
        // Each non-null call adds another observer and none is removed; clearing the listener only
        // makes the checks return early. Inserts are not observed here, so setNewData covers that path
        // through postCheck.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                checkLoadMoreEnabled();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                checkLoadMoreEnabled();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                checkLoadMoreEnabled();
            }
        });
    }

    public void setDataListener(DataChangeListener dataListener) {
        this.dataListener = dataListener;
    }
}
