/*
 * Binds the ParallaxADViewHolder fields to the views in its item layout. Each view is found by id,
 * and a missing id fails the lookup; each is then cast to its field's type before being stored.
 * The bottom divider is kept as a plain View, so no cast is applied to it.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.parallax.ParallaxAlphaImageView;
import com.galnera.widget.parallax.ParallaxNestedScrollView;

public class ParallaxADViewHolder$$ViewBinder<T extends ParallaxADViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The explicit type argument on castView selects the field's type for the cast.
        view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'mParallaxNestedScrollView'");
        target.mParallaxNestedScrollView = finder.<ParallaxNestedScrollView>castView(view, R.id.nested_scroll_view, "field 'mParallaxNestedScrollView'");
        view = finder.findRequiredView(source, R.id.paiv, "field 'mParallaxAlphaImageView'");
        target.mParallaxAlphaImageView = finder.<ParallaxAlphaImageView>castView(view, R.id.paiv, "field 'mParallaxAlphaImageView'");
        view = finder.findRequiredView(source, R.id.iv, "field 'mImageView'");
        target.mImageView = finder.<ImageView>castView(view, R.id.iv, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.lable, "field 'mLabelTv'");
        target.mLabelTv = finder.<TextView>castView(view, R.id.lable, "field 'mLabelTv'");
        view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mBottomDividerView'");
        target.mBottomDividerView = view;
    }

    @Override
    public void unbind(T target) {
        // unbind clears all five fields so the holder no longer refers to the views.
        target.mParallaxNestedScrollView = null;
        target.mParallaxAlphaImageView = null;
        target.mImageView = null;
        target.mLabelTv = null;
        target.mBottomDividerView = null;
    }
}
