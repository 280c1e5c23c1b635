/*
 * Binds ChoiceOrderFragment's four @Bind fields to views found under the given source, and sets
 * them back to null on unbind. Each lookup is by resource id and is required, so a layout that
 * lacks any of these ids fails at bind time, and the failure names the missing field.
 */
package com.galnera.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.titlebar.TitleBar;

public class ChoiceOrderFragment$$ViewBinder<T extends ChoiceOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is found and then cast to the field's declared type, so an id that points at a
        // view of another class also fails here.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id
                .title_bar, "field 'mTitleBar'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R
                .id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"),
                R.id.refresh_layout,
                "field 'mRefreshLayout'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field " +
                "'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so any code that still reads them after the view is
        // gone gets null.
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mMultiStateLayout = null;
    }
}
