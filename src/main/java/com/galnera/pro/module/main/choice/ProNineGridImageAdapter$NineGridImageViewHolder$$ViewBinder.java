/*
 * Wires the holder's two image fields to the views with ids iv_image and iv_animated in the given
 * source, with the finder failing if either one is absent. On unbind it clears both references so
 * the holder no longer points at views that have been released.
 */
package com.galnera.pro.module.main.choice;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProNineGridImageAdapter$NineGridImageViewHolder$$ViewBinder<T extends ProNineGridImageAdapter.NineGridImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
        view = (View) finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
        target.mAnimatedIv = finder.castView(view, R.id.iv_animated, "field 'mAnimatedIv'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mAnimatedIv = null;
    }
}
