/*
 * Connects the views of a MomentImageBinder's layout to its fields and clears them again. bind
 * looks up each required view by id in the given source, casts it to the field's type and stores
 * it. It also sends clicks on the single content image through a debouncing listener to the
 * target's onClick. unbind nulls every field that bind set.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class MomentImageBinder$$ViewBinder<T extends MomentImageBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ngv_images, "field 'ngvImages'");
        target.ngvImages = finder.castView(view, R.id.ngv_images, "field 'ngvImages'");
        view = finder.findRequiredView(source, R.id.image_root, "field 'imageAll'");
        target.imageAll = finder.castView(view, R.id.image_root, "field 'imageAll'");
        // The description names both the field and onClick because this one view feeds both, and
        // findRequiredView fails if the id is not in the layout.
        view = finder.findRequiredView(source, R.id.iv_contentimage, "field 'ivContentimage' and method 'onClick'");
        target.ivContentimage = finder.castView(view, R.id.iv_contentimage, "field 'ivContentimage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'");
        target.mAnimatedIv = finder.castView(view, R.id.iv_animated, "field 'mAnimatedIv'");
        view = finder.findRequiredView(source, R.id.contention_bg, "field 'mContentionBg'");
        // Stored without a cast because the field is a plain View.
        target.mContentionBg = view;
    }

    @Override
    public void unbind(T target) {
        target.ngvImages = null;
        target.imageAll = null;
        target.ivContentimage = null;
        target.mAnimatedIv = null;
        target.mContentionBg = null;
    }
}
