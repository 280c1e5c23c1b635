/*
 * Copies the five required views of an ImageViewBinder out of a view hierarchy into its fields,
 * and later clears them. bind asks the finder for each id in the source, casts the result to the
 * field's type and assigns it. The quoted field description is used in the failure message. unbind
 * sets the same fields back to null.
 */
package com.galnera.pro.module.main.choice.viewbinder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ImageViewBinder$$ViewBinder<T extends ImageViewBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mImageContainerLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainerLl'"), R.id.ll_image_container, "field 'mImageContainerLl'");
        target.mSingleImageCv = finder.castView((View) finder.findRequiredView(source, R.id.cv_single_image, "field 'mSingleImageCv'"), R.id.cv_single_image, "field 'mSingleImageCv'");
        target.mSingleImageIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_single_image, "field 'mSingleImageIv'"), R.id.iv_single_image, "field 'mSingleImageIv'");
        target.mAnimatedIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_animated, "field 'mAnimatedIv'"), R.id.iv_animated, "field 'mAnimatedIv'");
        target.mNineGridRv = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mNineGridRv'"), R.id.recycler_view, "field 'mNineGridRv'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind, so a field added there needs a matching line
        // here.
        target.mImageContainerLl = null;
        target.mSingleImageCv = null;
        target.mSingleImageIv = null;
        target.mAnimatedIv = null;
        target.mNineGridRv = null;
    }
}
