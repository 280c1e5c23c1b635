/*
 * Wires the six @Bind fields of ProQuotesFragment to views found in source by resource id, and
 * clears them again. bind looks each id up through the Finder with findRequiredView, then casts
 * the result to the field's declared type with castView. The quoted field name is passed along as
 * the description for the Finder's messages. unbind sets the same fields back to null, so the
 * fragment's null checks on mMultiStateLayout and mRefreshLayout see an unbound view.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.base.BaseRefreshLayout;

public class ProQuotesFragment$$ViewBinder<T extends ProQuotesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.horizontalRecyclerView, "field 'mHorizontalRecyclerView'");
        target.mHorizontalRecyclerView = (HorizontalRecyclerView) finder.castView(view, R.id.horizontalRecyclerView, "field 'mHorizontalRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BaseRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_edit, "field 'mEditIv'");
        // mEditIv is declared as a plain View, so it is assigned without a castView step.
        target.mEditIv = view;
        view = (View) finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        target.mQuoteChangeTv = (TextView) finder.castView(view, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound in bind is nulled here. A field added to one method must be added to
        // the other.
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
        target.mHorizontalRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEditIv = null;
        target.mQuoteChangeTv = null;
    }
}
