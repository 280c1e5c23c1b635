/*
 * Binds the banner holder's two views from the source. Each is looked up by id as a required view
 * and then cast to its field type: ImageView for ivImage and CardView for cvRoot. unbind clears
 * both fields.
 */
package com.galnera.pro.module.main.deep.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.galnera.R;

public class BannerListAdapter$BannerViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.banner.BannerListAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null, so a layout without this id fails
        // here.
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.cv_root, "field 'cvRoot'");
        target.cvRoot = (CardView) finder.castView(view, R.id.cv_root, "field 'cvRoot'");
    }

    @Override
    public void unbind(T target) {
        target.ivImage = null;
        target.cvRoot = null;
    }
}
