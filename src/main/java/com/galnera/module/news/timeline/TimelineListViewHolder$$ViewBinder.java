/*
 * Sets TimelineListViewHolder's recycler view and its "more" text view from the row layout on
 * ButterKnife.bind, and clears both on unbind. findRequiredView fails with the field name if
 * either id is missing.
 */
package com.galnera.module.news.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class TimelineListViewHolder$$ViewBinder<T extends TimelineListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'"), R.id.tv_more, "field 'mMoreTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the holder's references to the row's views.
        target.mRecyclerView = null;
        target.mMoreTv = null;
    }
}
