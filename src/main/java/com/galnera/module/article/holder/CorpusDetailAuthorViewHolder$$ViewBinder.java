/*
 * Binds the required recyclerView id into the holder's mRecyclerView and nulls it on unbind; the
 * holder's constructor uses that field right after binding, so the id must be in the layout.
 */
package com.galnera.module.article.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CorpusDetailAuthorViewHolder$$ViewBinder<T extends CorpusDetailAuthorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
