/*
 * Binds and clears the header views of ArticleHeaderViewBinder for ButterKnife. bind looks up each
 * required view by id in source and assigns it to the matching target field; unbind nulls those
 * same five fields. findRequiredView throws when an id is missing from the layout, and its message
 * names the field. The respond view is stored as a plain View, so it needs no cast.
 */
package com.galnera.module.articledetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ArticleHeaderViewBinder$$ViewBinder<T extends ArticleHeaderViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv  = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv  = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'");
        target.mUsernameTv  = finder.castView(view, R.id.tv_username, "field 'mUsernameTv'");
        view = finder.findRequiredView(source, R.id.tv_title_below, "field 'mTitleBelowTv'");
        target.mTitleBelowTv  = finder.castView(view, R.id.tv_title_below, "field 'mTitleBelowTv'");
        view = finder.findRequiredView(source, R.id.respond_event_view, "field 'mRespondEventView'");
        target.mRespondEventView = view;
    }

    @Override
    public void unbind(T target) {
        target.mTimeTv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mTitleBelowTv = null;
        target.mRespondEventView = null;
    }
}
