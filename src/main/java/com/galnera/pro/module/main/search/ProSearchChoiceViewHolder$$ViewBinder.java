/*
 * Butter Knife binder for the search choice item: bind finds the tv_title and tv_content views in
 * the source and stores them, cast to TextView, in the holder's mTitleTv and mContentTv; unbind
 * nulls both fields so the holder drops its view references.
 */
package com.galnera.pro.module.main.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProSearchChoiceViewHolder$$ViewBinder<T extends ProSearchChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
        target.mContentTv = (TextView) finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mContentTv = null;
    }
}
