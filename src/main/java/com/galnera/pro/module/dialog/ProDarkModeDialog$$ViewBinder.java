/*
 * Attaches ProDarkModeDialog's fields to the views of its inflated layout and sends taps on three
 * rows to the dialog's onClick. bind looks up each view by id, stores the views that have fields,
 * and wraps each row click in a debouncing listener. unbind clears the stored fields, and the
 * listeners stay on the views.
 */
package com.galnera.pro.module.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ProDarkModeDialog$$ViewBinder<T extends ProDarkModeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout. The quoted text names the
        // field in that failure.
        view = finder.findRequiredView(source, R.id.tv_positive, "field 'mPositiveTv'");
        target.mPositiveTv = finder.castView(view, R.id.tv_positive, "field 'mPositiveTv'");

        view = finder.findRequiredView(source, R.id.night_mode_ck, "field 'mNightModeCk'");
        target.mNightModeCk = finder.castView(view, R.id.night_mode_ck, "field 'mNightModeCk'");

        view = finder.findRequiredView(source, R.id.light_mode_ck, "field 'mLightModeCk'");
        target.mLightModeCk = finder.castView(view, R.id.light_mode_ck, "field 'mLightModeCk'");

        view = finder.findRequiredView(source, R.id.follow_system_ck, "field 'mFollowSystemCk'");
        target.mFollowSystemCk = finder.castView(view, R.id.follow_system_ck, "field 'mFollowSystemCk'");

        view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");

        // The follow-system row is the only one that is both stored in a field and given a click
        // listener. The night and light rows only get listeners.
        view = finder.findRequiredView(source, R.id.follow_system_ll, "field 'mFollowSystemLl' and method 'onClick'");
        target.mFollowSystemLl = view;
        // The debouncing listener suppresses rapid repeat taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.night_mode_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.light_mode_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. The listeners set in bind still point at the target.
        target.mPositiveTv = null;
        target.mNightModeCk = null;
        target.mLightModeCk = null;
        target.mFollowSystemCk = null;
        target.mCloseIv = null;
        target.mFollowSystemLl = null;
    }
}
