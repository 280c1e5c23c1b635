/*
 * Binds the view with id pb_loading to the holder's mProgressBar field and clears that field again
 * on unbind, matching the @Bind annotation in the holder.
 */
package com.galnera.module.picture;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AbstractPictureViewHolder$$ViewBinder<T extends AbstractPictureViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'mProgressBar'"), R.id.pb_loading, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressBar = null;
    }
}
