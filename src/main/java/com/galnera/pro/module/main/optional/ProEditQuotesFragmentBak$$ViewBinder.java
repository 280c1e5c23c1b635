/*
 * Butter Knife binder that fills the fragment's two view fields from the inflated layout and
 * clears them again. Binding must run before the fragment touches either field, and after unbind
 * both are null.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class ProEditQuotesFragmentBak$$ViewBinder<T extends ProEditQuotesFragmentBak>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is missing from source, and
        // castView then checks the view's type before assignment.
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Everything gets unbound
        target.mMultiStateLayout = null;
        target.mRecyclerView = null;
    }
}
