/*
 * Connects CompanyListActivity's title bar and state layout fields to the views with ids title_bar
 * and multi_state_layout in the given source, and clears both fields again on unbind.
 */
package com.galnera.module.choicev2.corporate.company;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class CompanyListActivity$$ViewBinder<T extends CompanyListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleBar = finder.castView(
                (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mMultiStateLayout = finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"),
                R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    /**
     * Drops both view references, so the target no longer holds these views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mMultiStateLayout = null;
    }
}
