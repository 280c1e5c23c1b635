/*
 * Connects TimelineDetailPageEventProgressViewHolder to its layout: bind looks up the required
 * view R.id.recyclerView in source and stores it in mRecyclerView, and unbind clears that field
 * again.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class TimelineDetailPageEventProgressViewHolder$$ViewBinder<T extends TimelineDetailPageEventProgressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
