/*
 * Finds the required recycler_view and fl_empty views in the source view, casts them to
 * RecyclerView and FrameLayout and stores them in the holder's fields; unbind nulls both. A
 * missing id or a view of another type makes binding fail.
 */
package com.galnera.module.article.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CorpusDetailReaderSpeakViewHolder$$ViewBinder<T extends CorpusDetailReaderSpeakViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fl_empty, "field 'mFlEmpty'");
        target.mFlEmpty = (FrameLayout) finder.castView(view, R.id.fl_empty, "field 'mFlEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mFlEmpty = null;
    }
}
