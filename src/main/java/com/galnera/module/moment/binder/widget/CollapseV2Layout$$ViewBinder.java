/*
 * Binds a CollapseV2Layout to its inflated content. The ll_look_more row goes into the more field
 * and forwards clicks to onClick, and tv_content goes into content. unbind clears both fields.
 */
package com.galnera.module.moment.binder.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CollapseV2Layout$$ViewBinder<T extends CollapseV2Layout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Here the row itself, not a label inside it, is stored as more.
        view = finder.findRequiredView(source, R.id.ll_look_more, "field 'more' and method 'onClick'");
        target.more = finder.castView(view, R.id.ll_look_more, "field 'more'");
        // Clicks are debounced before they reach the target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'content'"), R.id.tv_content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        target.more = null;
        target.content = null;
    }
}
