/*
 * Copies views from the activity's layout into the title-bar fields of an ArticleStarListActivity
 * by resource id, and later clears them. bind looks up each view through the finder, casts it to
 * the field's type where one is needed and assigns it. unbind sets the same five fields back to
 * null.
 */
package com.galnera.module.hole;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ArticleStarListActivity$$ViewBinder<T extends com.galnera.module.hole.ArticleStarListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument names the target field, so a missing view can be reported by field.
        view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = (FrameLayout) finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIv'");
        target.mBackIv = (ImageView) finder.castView(view, R.id.iv_back, "field 'mBackIv'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
        target.mShareIv = (ImageView) finder.castView(view, R.id.iv_share, "field 'mShareIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.view_status_bar_holder, "field 'mStatusBarHolderView'");
        // The status bar holder field is a plain View, so no cast step is needed.
        target.mStatusBarHolderView = view;
    }

    @Override
    public void unbind(T target) {
        // After this the activity no longer holds the bound views.
        target.mTitleLayout = null;
        target.mBackIv = null;
        target.mShareIv = null;
        target.mTitleTv = null;
        target.mStatusBarHolderView = null;
    }
}
