/*
 * Binds the one image view of a ChoiceAdBannerViewHolder by id and clears it on unbind.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceAdBannerViewHolder$$ViewBinder<T extends ChoiceAdBannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mImageView = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'"), R.id.iv_image, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        // Drops the only reference set in bind.
        target.mImageView = null;
    }
}
