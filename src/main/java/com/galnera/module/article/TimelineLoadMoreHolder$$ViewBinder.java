/*
 * Connects TimelineLoadMoreHolder to its layout: the R.id.fl_load_more view gets a
 * DebouncingOnClickListener that forwards clicks to target.onClick. No field is stored, so unbind
 * has nothing to clear.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TimelineLoadMoreHolder$$ViewBinder<T extends TimelineLoadMoreHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_load_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
