/*
 * Binds the fragment's RecyclerView, MultiStateLayout and ProgressBar fields to views in its
 * layout, and nulls the same three fields again on unbind.
 */
package com.galnera.module.choicev2.member;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class DiamondMemberFragment$$ViewBinder<T extends DiamondMemberFragment> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView requires each id to exist in the inflated layout, and the quoted field
        // name labels the view in the lookup's failure message; castView then casts the found view
        // to the field's declared type.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.web_pb, "field 'mProgressBar'"), R.id.web_pb, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the fragment's own checks, such as the progress callback's null
        // test, skip work after unbinding.
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mProgressBar = null;
    }
}
