/*
 * Binds and releases the three views of a ChoiceContentListAdapter.ViewHolder. bind looks up each
 * view by id in the source, casts it and stores it in the holder's field. unbind clears those
 * fields again.
 */
package com.galnera.pro.module.main.choice;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceContentListAdapter$ViewHolder$$ViewBinder<T extends ChoiceContentListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted field name
        // appears in that error.
        view = finder.findRequiredView(source, R.id.iv_style_indicator, "field 'mStyleIndicatorIv'");
        target.mStyleIndicatorIv = finder.castView(view, R.id.iv_style_indicator, "field 'mStyleIndicatorIv'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.tv_expand, "field 'mExpandTv'");
        target.mExpandTv = finder.castView(view, R.id.tv_expand, "field 'mExpandTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from holding references to views after unbinding.
        target.mStyleIndicatorIv = null;
        target.mContentTv = null;
        target.mExpandTv = null;
    }
}
