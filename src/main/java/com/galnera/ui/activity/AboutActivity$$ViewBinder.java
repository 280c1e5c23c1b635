/*
 * Fills the about screen's view fields from a layout source and clears them again. bind looks up
 * each view by id through the finder, which fails with the quoted field description when a view is
 * absent. It then casts the view to the field's type. unbind nulls the same five fields so the
 * screen no longer holds its views.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.version, "field 'mVersionTv'");
        target.mVersionTv = (TextView) finder.castView(view, R.id.version, "field 'mVersionTv'");
        view = finder.findRequiredView(source, R.id.tv_develop_info, "field 'mDevelopInfoTv'");
        target.mDevelopInfoTv = (TextView) finder.castView(view, R.id.tv_develop_info, "field 'mDevelopInfoTv'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'mLogoIv'");
        target.mLogoIv = (ImageView) finder.castView(view, R.id.iv_logo, "field 'mLogoIv'");
        view = finder.findRequiredView(source, R.id.tv_about_filing, "field 'mAboutFilingTv'");
        // No cast is needed here because the field is declared as a plain View.
        target.mAboutFilingTv = view;
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mVersionTv = null;
        target.mDevelopInfoTv = null;
        target.mLogoIv = null;
        target.mAboutFilingTv = null;
    }

}
