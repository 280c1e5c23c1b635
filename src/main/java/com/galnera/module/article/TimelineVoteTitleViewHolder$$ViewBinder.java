/*
 * Connects TimelineVoteTitleViewHolder to its layout: bind finds the required R.id.tv_title view
 * and stores it in mTvTitle, and unbind sets that field to null.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class TimelineVoteTitleViewHolder$$ViewBinder<T extends TimelineVoteTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
    }
}
