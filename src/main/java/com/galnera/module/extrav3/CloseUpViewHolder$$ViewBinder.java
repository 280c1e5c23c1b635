/*
 * Connects the view fields of a CloseUpViewHolder to the children of its item layout by id, and
 * clears them again in unbind. The holder reads these fields directly, so binding has to happen
 * before they are used.
 */
package com.galnera.module.extrav3;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class CloseUpViewHolder$$ViewBinder<T extends CloseUpViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup goes through findRequiredView, which fails with the given field description
        // if that id is missing from the layout.
        View view;
        view = finder.findRequiredView(source, R.id.iv_close_up, "field 'mCloseUpIv'");
        target.mCloseUpIv = finder.castView(view, R.id.iv_close_up, "field 'mCloseUpIv'");
        view = finder.findRequiredView(source, R.id.iv_like, "field 'mLikeIv'");
        target.mLikeIv = finder.castView(view, R.id.iv_like, "field 'mLikeIv'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mLikeCountTv'");
        target.mLikeCountTv = finder.castView(view, R.id.tv_like_count, "field 'mLikeCountTv'");
        // The two wrapper fields are typed as plain View, so they are stored without a cast.
        view = finder.findRequiredView(source, R.id.fl_like_wrapper, "field 'mLikeWrapperFl'");
        target.mLikeWrapperFl = view;
        view = finder.findRequiredView(source, R.id.fl_desc_wrapper, "field 'mDescWrapperFl'");
        target.mDescWrapperFl = view;
    }

    @Override
    public void unbind(T target) {
        // After this the holder must not touch any of these views.
        target.mCloseUpIv = null;
        target.mLikeIv = null;
        target.mDescTv = null;
        target.mLikeCountTv = null;
        target.mLikeWrapperFl = null;
        target.mDescWrapperFl = null;
    }
}
