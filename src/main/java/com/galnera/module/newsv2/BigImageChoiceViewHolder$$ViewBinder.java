/*
 * Fills the three view fields of a BigImageChoiceViewHolder by looking each one up by id in the
 * given source, and sets them back to null on unbind so the holder stops holding those views.
 */
package com.galnera.module.newsv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class BigImageChoiceViewHolder$$ViewBinder<T extends BigImageChoiceViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a missing id fails here; the quoted field name is the text
        // used in that error.
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
        target.mTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'mTextView'"), R.id.textView, "field 'mTextView'");
        target.mImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
    }

    @Override
    public void unbind(T target) {
        target.mLabelTv = null;
        target.mTextView = null;
        target.mImageView = null;
    }
}
