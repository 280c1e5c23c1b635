/*
 * Wires a ChoiceLoadMoreViewHolder. The load-more text view is stored in mLoadMoreTv and given a
 * debounced click handler that calls onClickLoadMore, and the progress bar is stored in
 * mProgressBar. unbind nulls both fields so the holder releases those views.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ChoiceLoadMoreViewHolder$$ViewBinder<T extends ChoiceLoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, so the description string names
        // both for the missing-view error.
        view = (View) finder.findRequiredView(source, R.id.tv_load_more, "field 'mLoadMoreTv' and method 'onClickLoadMore'");
        target.mLoadMoreTv = (TextView) finder.castView(view, R.id.tv_load_more, "field 'mLoadMoreTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoadMore();
            }
        });
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'"), R.id.pb, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mLoadMoreTv = null;
        target.mProgressBar = null;
    }

}
