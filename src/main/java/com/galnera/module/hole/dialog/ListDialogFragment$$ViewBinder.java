/*
 * Binds the fragment's mRecyclerView to R.id.recyclerView in the source view, where
 * findRequiredView throws if that view is absent, and sets the field back to null on unbind.
 */
package com.galnera.module.hole.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ListDialogFragment$$ViewBinder<T extends com.galnera.module.hole.dialog.ListDialogFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
