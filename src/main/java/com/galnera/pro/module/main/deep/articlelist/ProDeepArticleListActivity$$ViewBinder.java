/*
 * ButterKnife binder that finds the required title bar view by id, assigns it to the activity's
 * mTitleBar, and clears the field again on unbind.
 */
package com.galnera.pro.module.main.deep.articlelist;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepArticleListActivity$$ViewBinder<T extends ProDeepArticleListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
    }
}
