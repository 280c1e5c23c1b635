/*
 * Wires a CollapseLayout to the views of its inflated content. bind looks up four required
 * children by id, casts them into the target's package-private fields and routes clicks on the
 * look-more row to the target's onClick. unbind clears those fields again, and bind must run
 * before the layout touches any of them.
 */
package com.galnera.module.moment.binder.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CollapseLayout$$ViewBinder<T extends CollapseLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id and names the field and method in its message, so
        // a layout without ll_look_more breaks at bind time, not at first use.
        view = finder.findRequiredView(source, R.id.ll_look_more, "field 'lookMore' and method 'onClick'");
        target.lookMore = finder.castView(view, R.id.ll_look_more, "field 'lookMore'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one tap cannot toggle the state twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.more = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'more'"), R.id.tv_more, "field 'more'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.fold = finder.castView(finder.findRequiredView(source, R.id.fold_text, "field 'fold'"), R.id.fold_text, "field 'fold'");
    }

    @Override
    public void unbind(T target) {
        target.lookMore = null;
        target.more = null;
        target.image = null;
        target.fold = null;
    }
}
