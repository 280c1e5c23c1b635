/*
 * Binds CommonAlertDialog's annotated fields to views in an inflated layout and wires both button
 * views to its onClick; unbind clears the references. bind must run before any dialog method
 * touches the fields. findRequiredView throws if an id is missing from the source, and its quoted
 * description names the field in the error.
 */
package com.galnera.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * The $$ViewBinder name suffix is the convention ButterKnife.bind uses to find the binder for a
 * target class.
 */
public class CommonAlertDialog$$ViewBinder<T extends CommonAlertDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts to the field's type, and reports the id and field name if the view has
        // another type.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title,
                "field 'mTitle'");
        target.mHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_hint, "field 'mHint'"), R.id.text_hint,
                "field 'mHint'");
        target.mPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_pay_type, "field 'mPayType'"), R.id.text_pay_type,
                "field 'mPayType'");
        View view;
        // One view reference serves both the field and the click listener, so the description
        // names both.
        view = (View) finder.findRequiredView(source, R.id.text_left, "field 'mTextLeft' and method 'onClick'");
        target.mTextLeft = (TextView) finder.castView(view, R.id.text_left, "field 'mTextLeft'");
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a
        // click it drops further clicks until the main looper next runs, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
        target.mTextRight = (TextView) finder.castView(view, R.id.text_right, "field 'mTextRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRelLeftAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_left_all, "field 'mRelLeftAll'"), R.id.rel_left_all,
                "field 'mRelLeftAll'");
        target.mRelRightAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_right_all, "field 'mRelRightAll'"), R.id.rel_right_all,
                "field 'mRelRightAll'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.mTitle = null;
        target.mHint = null;
        target.mPayType = null;
        target.mTextLeft = null;
        target.mTextRight = null;
        target.mRelLeftAll = null;
        target.mRelRightAll = null;

    }
}
