/*
 * Finds the category row's RecyclerView by id, stores it in the holder's field, and nulls it on
 * unbind. The holder's constructor sets its adapter right after super(itemView), so it must be
 * bound by then.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import com.galnera.R;

public class ProDeepColumnViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepColumnViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");

    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
