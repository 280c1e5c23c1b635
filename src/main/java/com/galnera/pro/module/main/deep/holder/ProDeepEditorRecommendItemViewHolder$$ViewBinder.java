/*
 * Finds the column tile's cover image, title, tag label and audio label by id, casts each into the
 * holder's field, and nulls all four on unbind so the holder drops its view references.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import com.galnera.R;

public class ProDeepEditorRecommendItemViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepEditorRecommendItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required: a layout without one of these ids fails binding, and the error
        // names the quoted field.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
        target.mImageIv = finder.castView(view, R.id.iv_image, "field 'mImageIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_new_label, "field 'mNewLabelTv'");
        target.mNewLabelTv = finder.castView(view, R.id.tv_new_label, "field 'mNewLabelTv'");
        view = finder.findRequiredView(source, R.id.tv_audio_label, "field 'mAudioLabelTv'");
        target.mAudioLabelTv = finder.castView(view, R.id.tv_audio_label, "field 'mAudioLabelTv'");

    }

    @Override
    public void unbind(T target) {
        target.mImageIv = null;
        target.mTitleTv = null;
        target.mNewLabelTv = null;
        target.mAudioLabelTv = null;
    }
}
