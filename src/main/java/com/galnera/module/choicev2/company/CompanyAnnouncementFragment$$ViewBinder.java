/*
 * Wires CompanyAnnouncementFragment's views: bind looks up the state layout and the list by id in
 * the source and assigns them to the fragment's fields, and unbind sets both fields back to null
 * so the fragment no longer holds the view tree.
 */
package com.galnera.module.choicev2.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class CompanyAnnouncementFragment$$ViewBinder<T extends CompanyAnnouncementFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated layout, and the field
        // description goes into the error message.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}
