/*
 * Binds the views of ProCountryCodeActivity for Butter Knife. bind finds four views by id in
 * source and casts them into the activity's package-visible fields. The quoted field names are
 * used in the error messages if an id is missing or has the wrong type. unbind sets the same
 * fields back to null. The ids and fields here must stay in step with the @Bind fields in the
 * activity.
 */
package com.galnera.pro.module.login;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.SlideView;
import com.galnera.widget.titlebar.TitleBar;

public class ProCountryCodeActivity$$ViewBinder<T extends com.galnera.pro.module.login.ProCountryCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id, so each of the four ids
        // must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.epl_listView, "field 'mEplListView'");
        target.mEplListView = finder.castView(view, R.id.epl_listView, "field 'mEplListView'");
        view = finder.findRequiredView(source, R.id.slide, "field 'mSlideView'");
        target.mSlideView = finder.castView(view, R.id.slide, "field 'mSlideView'");
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views after unbinding.
        target.mTitleBar = null;
        target.mEplListView = null;
        target.mSlideView = null;
        target.mMultiStateLayout = null;
    }
}
