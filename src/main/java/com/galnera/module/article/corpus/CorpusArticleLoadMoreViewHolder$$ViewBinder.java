/*
 * Looks up the load-more text view and the progress bar by id, stores them in the holder's fields,
 * and sends clicks on the text view to the holder's onClick through a debouncing listener. unbind
 * clears both fields so the holder no longer points at the views.
 */
package com.galnera.module.article.corpus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CorpusArticleLoadMoreViewHolder$$ViewBinder<T extends CorpusArticleLoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing, and the description string names the field
        // and method in that failure.
        view = finder.findRequiredView(source, R.id.tv_load_more, "field 'mLoadMore' and method 'onClick'");
        target.mLoadMore = finder.castView(view, R.id.tv_load_more, "field 'mLoadMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
        target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
    }

    @Override
    public void unbind(T target) {
        target.mLoadMore = null;
        target.mPb = null;
    }
}
