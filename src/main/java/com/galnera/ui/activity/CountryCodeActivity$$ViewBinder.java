/*
 * Fills the activity's four view fields from a layout source by resource id, and clears them
 * again. bind looks up each view as required and casts it to the field's type. unbind sets every
 * field back to null so the activity stops holding the views.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.SlideView;
import com.galnera.widget.titlebar.TitleBar;

public class CountryCodeActivity$$ViewBinder<T extends CountryCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mEplListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.epl_listView, "field 'mEplListView'"), R.id.epl_listView, "field 'mEplListView'");
        target.mSlideView = (SlideView) finder.castView((View) finder.findRequiredView(source, R.id.slide, "field 'mSlideView'"), R.id.slide, "field 'mSlideView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mEplListView = null;
        target.mSlideView = null;
        target.mMultiStateLayout = null;
    }
}
