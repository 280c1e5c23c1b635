/*
 * Extends the base binder so the multi-state views are bound first, then binds the list, the
 * refresh layout and the bottom refresh view. Unlike the base lookups these three are required, so
 * a layout missing any of their ids fails binding instead of leaving a null field.
 */
package com.galnera.module.extrav3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloseUpFragment$$ViewBinder<T extends CloseUpFragment>
        extends BaseExtraFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'mExtraRefreshView'");
        target.mExtraRefreshView = finder.castView(view, R.id.bottom_view, "field 'mExtraRefreshView'");
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, then this class's three, mirroring the order in bind.
        super.unbind(target);
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mExtraRefreshView = null;
    }
}
