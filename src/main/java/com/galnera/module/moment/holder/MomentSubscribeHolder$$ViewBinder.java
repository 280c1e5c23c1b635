/*
 * Finds the required rv_list RecyclerView in the source view and stores it in mListRv, then nulls
 * that field on unbind so the holder stops referencing the view.
 */
package com.galnera.module.moment.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentSubscribeHolder$$ViewBinder<T extends MomentSubscribeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mListRv'");
        target.mListRv = finder.castView(view, R.id.rv_list, "field 'mListRv'");
    }

    @Override
    public void unbind(T target) {
        target.mListRv = null;
    }
}
