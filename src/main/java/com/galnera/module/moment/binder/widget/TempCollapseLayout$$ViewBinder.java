/*
 * Binds a TempCollapseLayout to its inflated content. Four views are cast into typed fields, the
 * look-more row forwards debounced clicks to onClick, and view_blank_line is stored as a plain
 * View. unbind clears all five fields. Each lookup is required, so the inflated layout must
 * contain every one of these ids.
 */
package com.galnera.module.moment.binder.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class TempCollapseLayout$$ViewBinder<T extends TempCollapseLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_look_more, "field 'lookMore' and method 'onClick'");
        target.lookMore = finder.castView(view, R.id.ll_look_more, "field 'lookMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.more = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'more'"), R.id.tv_more, "field 'more'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.fold = finder.castView(finder.findRequiredView(source, R.id.fold_text, "field 'fold'"), R.id.fold_text, "field 'fold'");
        // There is no castView here because the field is typed View, so any view type is accepted.
        target.mBlankLineView = finder.findRequiredView(source, R.id.view_blank_line, "field 'mBlankLineView'");
    }

    @Override
    public void unbind(T target) {
        target.lookMore = null;
        target.more = null;
        target.image = null;
        target.fold = null;
        target.mBlankLineView = null;
    }
}
