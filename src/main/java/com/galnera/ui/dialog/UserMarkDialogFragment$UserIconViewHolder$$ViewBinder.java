/*
 * Connects one icon row's image and name views to the matching UserIconViewHolder fields, and
 * nulls them on unbind.
 */
package com.galnera.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class UserMarkDialogFragment$UserIconViewHolder$$ViewBinder<T extends UserMarkDialogFragment.UserIconViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so a row layout without iv_icon or tv_name fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIconIv'");
        target.mIconIv = finder.castView(view, R.id.iv_icon, "field 'mIconIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    }


    /**
     * Clears both view references held by the holder.
     */
    @Override
    public void unbind(T target) {
        target.mIconIv = null;
        target.mNameTv = null;
    }
}
