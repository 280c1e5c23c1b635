/*
 * Binds SearchArticleActivity's views by id and routes clicks on the back button and the sort
 * label to its mOnClick. bind fills six fields, and findRequiredView throws if any id is missing
 * from the layout. unbind nulls all six fields so the views can be released.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SearchArticleActivity$$ViewBinder<T extends SearchArticleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        // One local holds each clickable view, so the same instance receives both the field
        // assignment and its click listener.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'mOnClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener lets only the first of several rapid taps reach mOnClick, so a
        // double tap on back finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mOnClick(clicked);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_content_of, "field 'tvContentOf' and method 'mOnClick'");
        target.tvContentOf = finder.castView(view, R.id.tv_content_of, "field 'tvContentOf'");
        // Tapping the sort label reaches mOnClick, which toggles the sort popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mOnClick(clicked);
            }
        });
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.headerTitle = null;
        target.back = null;
        target.recyclerView = null;
        target.tvContentOf = null;
        target.mMultiStateLayout = null;
    }
}
