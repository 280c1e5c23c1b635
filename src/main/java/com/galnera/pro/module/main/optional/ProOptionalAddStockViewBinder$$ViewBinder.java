/*
 * Wires the four view fields of ProOptionalAddStockViewBinder to its layout. bind looks up each id
 * as a required view and casts only the RecyclerView to its type. unbind sets all four fields back
 * to null, which is why the binder checks mRecyclerView for null before using it.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProOptionalAddStockViewBinder$$ViewBinder<T extends ProOptionalAddStockViewBinder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mChangeTv = (View) finder.findRequiredView(source, R.id.tv_change, "field 'mChangeTv'");
        target.mAddStockTv = (View) finder.findRequiredView(source, R.id.tv_add_one_click, "field 'mAddStockTv'");
        target.mNextTimeTv = (View) finder.findRequiredView(source, R.id.tv_next_time, "field 'mNextTimeTv'");
        target.mRecyclerView = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"),
                R.id.recycler_view,
                "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mChangeTv = null;
        target.mAddStockTv = null;
        target.mNextTimeTv = null;
        target.mRecyclerView = null;
    }
}
