/*
 * Wires the tv_load_more view's click to the holder's onClick through a debouncing listener, which
 * drops clicks that arrive in quick succession. unbind has nothing to clear because no field is
 * assigned.
 */
package com.galnera.module.article.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CorpusDetailAuthorLoadMoreViewHolder$$ViewBinder<T extends CorpusDetailAuthorLoadMoreViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_load_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
