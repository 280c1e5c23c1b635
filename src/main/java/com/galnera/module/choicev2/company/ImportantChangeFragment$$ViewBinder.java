/*
 * Fills the fragment's state-layout wrapper, MultiStateLayout and RecyclerView fields from the
 * view by id, and nulls all three on unbind so the fragment keeps no stale view references.
 */
package com.galnera.module.choicev2.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class ImportantChangeFragment$$ViewBinder<T extends ImportantChangeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The wrapper field is a plain View, so unlike the other two fields it needs no castView
        // check.
        View view = (View) finder.findRequiredView(source, R.id.multi_state_wrapper, "field 'mMultiStateLayoutWrapper'");
        target.mMultiStateLayoutWrapper = view;
        // castView checks the found view against the field type, so an id that points at a
        // different widget type fails here at bind time.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");

    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayoutWrapper = null;
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }

}
