/*
 * ButterKnife binder that fills CompanyColumnFragment's two @Bind fields from the inflated view
 * and clears them again on unbind.
 */
package com.galnera.module.choicev2.company.column;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class CompanyColumnFragment$$ViewBinder<T extends CompanyColumnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is absent, so the fragment's
        // layout must contain both multi_state_layout and recycler_view.
        view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references; the fragment's null checks on
        // mMultiStateLayout cover callbacks that arrive after this.
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}
