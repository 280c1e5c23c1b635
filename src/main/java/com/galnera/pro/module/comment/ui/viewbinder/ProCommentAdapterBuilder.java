/*
 * Builds a ProCommentAdapter attached to a RecyclerView through chained setters. The private
 * constructor creates and binds the adapter and gives its load-more module a custom view. setTitle
 * adds a header at once, while the empty view, the empty-style flag and the load-more listener are
 * only stored on this builder. build hands the builder itself to the adapter through
 * setAdapterConfig, so those public fields and isSetEmptyStyle are what the adapter gets to read.
 * Call the other setters before build.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;

public class ProCommentAdapterBuilder {

    public View mTitleView;
    public View mEmptyView;

    private boolean mSetEmptyStyle;

    public View.OnClickListener mOnClickLoadMoreListener;

    private Context mContext;
    private ProCommentAdapter mProCommentAdapter;

    public static ProCommentAdapterBuilder newInstance(RecyclerView recyclerView) {
        return new ProCommentAdapterBuilder(recyclerView);
    }

    private ProCommentAdapterBuilder(RecyclerView recyclerView) {
        mProCommentAdapter = new ProCommentAdapter();
        mProCommentAdapter.bindRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        // 设置加载更多自定义样式
        mProCommentAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // Uses the load-more module's pre-load setting so loading can start five items before the
        // end of the list.
        mProCommentAdapter.getLoadMoreModule().setPreLoadNumber(5);
    }

    public ProCommentAdapterBuilder setTitle(View titleView) {
        mTitleView = titleView;
        // A null view adds no header but still clears mTitleView.
        if (mTitleView != null) {
            mProCommentAdapter.addHeaderView(titleView);
        }
        return this;
    }

    public ProCommentAdapterBuilder setEmptyView(@Nullable View emptyView,
                                                 @Nullable ViewGroup.LayoutParams lp) {
        // With no caller view, the default empty view comes from a ProCommentOtherViewBinder set
        // to status 2; a given view is used as it is.
        if (emptyView == null) {
            ProCommentOtherViewBinder binder = ProCommentOtherViewBinder.create(mContext);
            binder.setStatus(2);
            mEmptyView = binder.getView();
        } else {
            mEmptyView = emptyView;
        }
        // Missing params default to MATCH_PARENT in both directions, and any params passed replace
        // those the view already had.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mEmptyView.setLayoutParams(lp);
        return this;
    }

    public boolean isSetEmptyStyle() {
        // Stays false until setEmptyStyle is called, and nothing here sets it back.
        return mSetEmptyStyle;
    }

    public ProCommentAdapterBuilder setEmptyStyle() {
        mSetEmptyStyle = true;
        return this;
    }

    public ProCommentAdapterBuilder setOnClickLoadMoreListener(View.OnClickListener l) {
        mOnClickLoadMoreListener = l;
        return this;
    }

    public ProCommentAdapter build() {
        mProCommentAdapter.setAdapterConfig(this);
        return mProCommentAdapter;
    }
}
