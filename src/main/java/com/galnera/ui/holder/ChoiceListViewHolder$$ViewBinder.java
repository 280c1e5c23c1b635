/*
 * Wires the views of a ChoiceListViewHolder. bind looks up each required view in the source by id,
 * casts it, stores it on the target and attaches a debounced click handler. unbind clears the two
 * view fields so the holder stops referencing them.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ChoiceListViewHolder$$ViewBinder<T extends ChoiceListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and the string names the field in that
        // failure message.
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'image'"), R.id.iv_image,
                "field 'image'");
        target.rooView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_rooView, "field 'rooView'"), R.id
                .ll_rooView, "field 'rooView'");
        ((View) finder.findRequiredView(source, R.id.rooView, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.rooView = null;
    }
}
