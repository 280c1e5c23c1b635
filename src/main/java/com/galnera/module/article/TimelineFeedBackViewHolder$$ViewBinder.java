/*
 * Binds TimelineFeedBackViewHolder to its layout: R.id.tv_chat is stored in mFeedBack and gets a
 * DebouncingOnClickListener that forwards clicks to target.onClick. unbind clears mFeedBack but
 * leaves the listener set on the view.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TimelineFeedBackViewHolder$$ViewBinder<T extends TimelineFeedBackViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_chat, "field 'mFeedBack' and method 'onClick'");
        target.mFeedBack = finder.castView(view, R.id.tv_chat, "field 'mFeedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mFeedBack = null;
    }
}
