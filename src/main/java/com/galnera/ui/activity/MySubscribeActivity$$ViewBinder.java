/*
 * Binds MySubscribeActivity's title text, tab strip, pager and right-hand text view from the
 * source, and routes clicks on the back view to the activity's onClick. A missing view or one of
 * the wrong type fails with the quoted description, and unbind clears the four fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MySubscribeActivity$$ViewBinder<T extends MySubscribeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
        target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mRightTv'");
        target.mRightTv = finder.castView(view, R.id.tv_right, "field 'mRightTv'");
        // The back view is not kept in a field; only its click listener is attached. The
        // debouncing wrapper suppresses rapid repeat taps before calling onClick.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.header_title = null;
        target.mTabLayout = null;
        target.viewpager = null;
        target.mRightTv = null;
    }
}
