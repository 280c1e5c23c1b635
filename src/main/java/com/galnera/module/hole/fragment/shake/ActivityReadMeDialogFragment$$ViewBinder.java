/*
 * Binds the read-me dialog's title, body and button views, and routes the button's clicks to the
 * fragment's onClick.
 */
package com.galnera.module.hole.fragment.shake;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ActivityReadMeDialogFragment$$ViewBinder<T extends com.galnera.module.hole.fragment.shake.ActivityReadMeDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvReadMe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_read_me, "field 'mTvReadMe'"), R.id.tv_read_me, "field 'mTvReadMe'");
        View view;
        // The description mentions both the field and the click method, so a missing tv_btn is
        // reported against both.
        view = (View) finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onClick'");
        target.mTvBtn = (TextView) finder.castView(view, R.id.tv_btn, "field 'mTvBtn'");
        // ButterKnife's debouncing listener blocks repeated clicks that arrive before it
        // re-enables itself on the main thread, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the three fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvReadMe = null;
        target.mTvBtn = null;
    }
}
