/*
 * Butter Knife binder for the classify menu dialog. It finds the list and the root layout by id,
 * casts them to their field types, assigns them, and nulls both fields on unbind.
 */
package com.galnera.pro.module.main.deep.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProClassifyMenuDialogFragment$$ViewBinder<T extends ProClassifyMenuDialogFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRootCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_root, "field 'mRootCl'"), R.id.cl_root, "field 'mRootCl'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mRootCl = null;
    }
}
