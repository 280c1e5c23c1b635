/*
 * Binds ListHuoDongActivity's header title, share icon, loading view, refresh layout and reload
 * view to views in the inflated layout. It also routes clicks on the share icon, the reload view
 * and the back button to the activity's single mOnClick handler. Each id is looked up as a
 * required view, so a layout lacking any of them fails inside bind rather than later. unbind
 * clears the five fields again.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ListHuoDongActivity$$ViewBinder<T extends ListHuoDongActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every id that needs both a field and a click listener, or only a
        // listener.
        View view;
        target.header_title = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'header_title'"), R.id.header_title, "field 'header_title'");
        view = (View) finder.findRequiredView(source, R.id.header_share, "field 'header_share' and method 'mOnClick'");
        target.header_share = finder.castView(view, R.id.header_share, "field 'header_share'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession before the
        // pending one is handled, so rapid taps reach mOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mOnClick(clicked);
            }
        });
        target.loading = finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'loading'"), R.id.loading_view, "field 'loading'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.reLoadView, "field 'reLoadView' and method 'mOnClick'");
        target.reLoadView = finder.castView(view, R.id.reLoadView, "field 'reLoadView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mOnClick(clicked);
            }
        });
        // The back button gets only a click listener, so the activity keeps no field for it and
        // mOnClick tells it apart by id.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mOnClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields drops the activity's references to its views once unbind runs.
        target.header_title = null;
        target.header_share = null;
        target.loading = null;
        target.mRefreshLayout = null;
        target.reLoadView = null;
    }
}
