/*
 * Prepares a ProCommentAdapter for one RecyclerView in builder style. create wires the adapter to
 * the list's scroll events and sets up its load-more footer. The chained setters record load-more,
 * header, click and empty-view choices on this object. build hands the builder itself to the
 * adapter and returns that adapter, so values set later stay reachable through the same object.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;

public class ProCommentListBuilder {

    /**
     * Created together with the builder, so every call to build returns this one adapter instance.
     */
    private ProCommentAdapter adapter = new ProCommentAdapter();

    private Context context;
    public View emptyView;
    public View headerView;

    public View.OnClickListener clickListener;
    private boolean loadMoreEnabled;

    private ProCommentListBuilder(@NonNull RecyclerView recyclerView) {
        adapter.attachScrollListener(recyclerView);
        this.context = recyclerView.getContext();
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(5);
    }

    public static ProCommentListBuilder create(@NonNull RecyclerView recyclerView) {
        return new ProCommentListBuilder(recyclerView);
    }

    public ProCommentAdapter build() {
        adapter.setViewBinder(this);
        return adapter;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public ProCommentListBuilder enableLoadMore() {
        this.loadMoreEnabled = true;
        return this;
    }

    /**
     * Both arguments may be null. A null view becomes an empty-state view from
     * ProCommentOtherViewBinder, built with the context saved in the constructor, and null params
     * become MATCH_PARENT in both directions. The result is only stored in headerView; unlike
     * setEmptyView, nothing is passed to the adapter here.
     */
    public ProCommentListBuilder setHeaderView(@Nullable View headerView, @Nullable ViewGroup.LayoutParams layoutParams) {
        if (headerView == null) {
            ProCommentOtherViewBinder otherViewBinder = ProCommentOtherViewBinder.create(context);
            otherViewBinder.showState(ProCommentOtherViewBinder.ViewState.STATE_EMPTY);
            this.headerView = otherViewBinder.getView();
        } else {
            this.headerView = headerView;
        }
        ViewGroup.LayoutParams newLp;
        if (layoutParams == null) {
            newLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            newLp = layoutParams;
        }
        this.headerView.setLayoutParams(newLp);
        return this;
    }

    public ProCommentListBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * A null view clears the field but leaves whatever empty view the adapter already had, since
     * the adapter is only updated for a non-null view.
     */
    public ProCommentListBuilder setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        return this;
    }
}
