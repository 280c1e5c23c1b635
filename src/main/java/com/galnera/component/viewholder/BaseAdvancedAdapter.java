/*
 * Base list adapter that adds three things to BaseQuickAdapter: a shared Bundle of arguments
 * handed to holders in convert, an optional DataChangeListener fired from setNewData, and a
 * load-more check that can tell a LoadMoreListener to enable load more. The check runs 66 ms after
 * each setNewData and, once a non-null LoadMoreListener is set, on every range change or removal
 * the adapter reports. It acts only when the concrete adapter also implements LoadMoreModule, and
 * it reads positions from the RecyclerView's LinearLayoutManager.
 */
package com.galnera.component.viewholder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.component.viewholderv2.AbstractViewHolder;

import java.util.List;

public abstract class BaseAdvancedAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Created on first getArguments and then kept, so every holder bound in convert shares this
     * one Bundle and sees the others' changes.
     */
    private Bundle arguments;
    private LoadMoreListener loadMoreListener;
    private DataChangeListener dataListener;

    public BaseAdvancedAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdvancedAdapter(int layoutResId) {
        super(layoutResId);
    }

    // Notifies the listener once loading has ended or every item already fits on screen
    private void checkLoadMoreEnabled() {
        // Observers registered earlier keep calling in after the listener is set to null; this
        // return stops them.
        if (loadMoreListener == null) {
            return;
        }
        // getLoadMoreModule below is reached only when the concrete adapter implements
        // LoadMoreModule.
        if (!(this instanceof LoadMoreModule)) {
            return;
        }

        com.chad.library.adapter.base.loadmore.LoadMoreStatus status = getLoadMoreModule().getLoadMoreStatus();
        boolean enable = getLoadMoreModule().isEnableLoadMoreIfNotFullPage();
        boolean isEndStatus = com.chad.library.adapter.base.loadmore.LoadMoreStatus.End == status;
        // True only when load-more-if-not-full-page is off and the LinearLayoutManager shows every
        // item completely, that is, when isNotFullyVisible returns false. Any other layout manager
        // or a missing RecyclerView gives false.
        boolean isNotFullyVisible = !enable && getRecyclerViewOrNull() != null && getRecyclerViewOrNull().getLayoutManager() instanceof LinearLayoutManager
                && !isNotFullyVisible((LinearLayoutManager) getRecyclerViewOrNull().getLayoutManager());
        if (isEndStatus || isNotFullyVisible) {
            // Only true is ever sent; nothing in this class turns load more off again.
            loadMoreListener.setLoadMoreEnabled(true);
        }
    }

    private void postCheck() {
        View view = getRecyclerViewOrNull();
        if (view == null) {
            return;
        }

        BaseAdvancedAdapter self = this;
        // The check runs later on the view's message queue, not inside setNewData. With no
        // RecyclerView, nothing is scheduled.
        view.postDelayed(() -> self.checkLoadMoreEnabled(), 66);
    }

    private boolean isNotFullyVisible(LinearLayoutManager linearLayoutManager) {
        // Example: 5 items, first completely visible 0, last 4 gives 4 + 1 == 5 and 0 == 0, so
        // false (all fit). With an empty list both finds return NO_POSITION (-1): -1 + 1 == 0
        // matches the count, but -1 != 0 makes it true.
        return linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
                || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;
    }

    @Override
    public void setNewData(@Nullable List<T> newData) {
        super.setNewData(newData);
        if (dataListener != null) {
            dataListener.onDataChanged();
        }
        // Runs after the data listener, on every setNewData call.
        postCheck();
    }

    @Override
    @CallSuper
    protected void convert(K baseHolder, T item) {
        // A holder can match at most one of these two bases. Overrides must call super so the
        // holder has the arguments, this adapter and the RecyclerView.
        if (baseHolder instanceof BaseAdvancedViewHolder) {
            BaseAdvancedViewHolder baseViewHolder = (BaseAdvancedViewHolder) baseHolder;
            baseViewHolder.setArguments(getArguments());
            baseViewHolder.setOwnerAdapter(this);
            baseViewHolder.setRecyclerView(getRecyclerView());
        }
        if (baseHolder instanceof AbstractViewHolder) {
            AbstractViewHolder baseViewHolder = (AbstractViewHolder) baseHolder;
            baseViewHolder.setArguments(getArguments());
            baseViewHolder.setAdapter(this);
            baseViewHolder.setRecyclerView(getRecyclerView());
        }
    }

    @NonNull
    public Bundle getArguments() {
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    public void setArguments(@NonNull Bundle arguments) {
        this.arguments = arguments;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        if (loadMoreListener == null) {
            return;
        }
        // Each non-null call registers one more observer that is never removed. Inserts are not
        // observed, so new data reaches the check through setNewData and postCheck.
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
