/*
 * Binds NoPermissionDialog's three text views by id and routes cancel and submit clicks to its
 * onClick. findRequiredView throws when a view is missing from the layout, so a layout without any
 * of these ids fails at bind time. The debouncing listener drops rapid repeat taps. unbind clears
 * only the text view fields, leaving the click listeners on the views.
 */
package com.galnera.module.comment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class NoPermissionDialog$$ViewBinder<T extends NoPermissionDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvContent1 = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_content1, "field 'mTvContent1'"), R.id.tv_content1, "field 'mTvContent1'");
        target.mTvContent2 = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_content2, "field 'mTvContent2'"), R.id.tv_content2, "field 'mTvContent2'");

        View view;
        // Both buttons share one handler, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_to_submission, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvContent1 = null;
        target.mTvContent2 = null;
    }

}
