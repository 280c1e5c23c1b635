/*
 * Attaches WatchPointFragment's list, footer offset view and refresh layout from the inflated
 * layout, after the base binder has attached its own fields.
 */
package com.galnera.module.extrav3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchPointFragment$$ViewBinder<T extends WatchPointFragment> extends BaseExtraFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound first, and findRequiredView fails when a required id is absent
        // from the layout.
        super.bind(finder, target, source);
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mExtraRefreshView = (ExtraRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_view, "field 'mExtraRefreshView'"), R.id.bottom_view, "field 'mExtraRefreshView'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling the three fields on unbind drops view references once the fragment's view is
        // gone.
        super.unbind(target);
        target.mRecyclerView = null;
        target.mExtraRefreshView = null;
        target.mRefreshLayout = null;
    }
}
