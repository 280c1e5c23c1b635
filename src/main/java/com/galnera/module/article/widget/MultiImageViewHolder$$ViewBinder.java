/*
 * Binds five required views of a MultiImageViewHolder by resource id. bind finds each view in the
 * source and assigns it to the holder's package-visible field, casting only where the field is
 * narrower than View. unbind sets the same five fields back to null. A missing id makes
 * findRequiredView fail, using the quoted field name in its message.
 */
package com.galnera.module.article.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * {@link MultiImageViewHolder}
 */
public class MultiImageViewHolder$$ViewBinder<T extends MultiImageViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");

        view = finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
        // mAnimatedIv and mImageCorner are plain View fields, so no cast is needed.
        target.mAnimatedIv = view;

        view = finder.findRequiredView(source, R.id.image_corner, "field 'mImageCorner'");
        target.mImageCorner = view;

        view = finder.findRequiredView(source, R.id.iv_image_total, "field 'mImageTotalLabel'");
        target.mImageTotalLabel = finder.castView(view, R.id.iv_image_total, "field 'mImageTotalLabel'");

        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.mAnimatedIv = null;
        target.mImageCorner = null;
        target.mImageTotalLabel = null;
        target.mRootView = null;
    }
}
