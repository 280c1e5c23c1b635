/*
 * Fills NewsAnthologyListViewHolder's recyclerView and mMoreTv from its item layout and clears
 * them on unbind.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsAnthologyListViewHolder$$ViewBinder<T extends NewsAnthologyListViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Throws if either view is missing or has the wrong type, so both fields are non-null after
     * binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.mMoreTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'"), R.id.tv_more, "field 'mMoreTv'");
    }

    /**
     * Clearing both fields drops the holder's references to the item's views.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.mMoreTv = null;
    }
}
