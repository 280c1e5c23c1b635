/*
 * Assigns ValueListFragment's three @Bind view fields by id and clears them again on unbind.
 */
package com.galnera.module.choicev2.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.HorizontalRecyclerView;

public class ValueListFragment$$ViewBinder<T extends ValueListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the layout and names the field in its
        // message, so a renamed id fails at bind time.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView(((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'")), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView(((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'")), R.id.recyclerView, "field 'mRecyclerView'");
        target.mHorizontalRecyclerView = (HorizontalRecyclerView) finder.castView(((View) finder.findRequiredView(source, R.id.horizontalRecyclerView, "field 'mHorizontalRecyclerView'")), R.id.horizontalRecyclerView, "field 'mHorizontalRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so fragment code that runs later must check them
        // before use.
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
        target.mHorizontalRecyclerView = null;
    }
}
