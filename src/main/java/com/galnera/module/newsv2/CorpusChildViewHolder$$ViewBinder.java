/*
 * Fills the three view fields of a CorpusChildViewHolder from its item layout and empties them
 * again. bind looks up each id through the ButterKnife finder and casts the view to the field's
 * type. unbind sets the same fields to null, so the holder no longer references the views.
 */
package com.galnera.module.newsv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CorpusChildViewHolder$$ViewBinder<T extends CorpusChildViewHolder> implements ButterKnife.ViewBinder<T> {
    public CorpusChildViewHolder$$ViewBinder() {
    }

    @Override
    @SuppressWarnings("RedundantCast")
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // If the layout lacks any of these ids, findRequiredView fails at bind time and names the
        // field in its message.
        target.mHeadIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mHeadIv'"), R.id.iv_image, "field 'mHeadIv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadIv = null;
        target.mTitleTv = null;
        target.mLabelTv = null;
    }
}
