/*
 * Binds the holder's five view fields from the row layout. Image and title use required lookups,
 * so a layout missing either one fails at bind time. Column name, time and play control use
 * optional lookups and stay null when absent. unbind clears all five references.
 */
package com.galnera.pro.module.columnarticle;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class CommonArticleViewHolder$$ViewBinder<T extends CommonArticleViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
        target.mImageIv = finder.castView(view, R.id.iv_image, "field 'mImageIv'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");

        // Optional lookup: a layout without this id leaves the field null, and the holder checks
        // each of these three fields before using it.
        view = finder.findOptionalView(source, R.id.tv_column_name, null);
        target.mColumnNameTv = finder.castView(view, R.id.tv_column_name, "field 'mColumnNameTv'");

        view = finder.findOptionalView(source, R.id.tv_time, null);
        target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");

        view = finder.findOptionalView(source, R.id.play_view, null);
        target.mPlayView = finder.castView(view, R.id.play_view, "field 'mPlayView'");
    }

    @Override
    public void unbind(T target) {
        target.mImageIv = null;
        target.mTitleTv = null;
        target.mColumnNameTv = null;
        target.mTimeTv = null;
        target.mPlayView = null;
    }

}
