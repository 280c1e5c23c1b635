/*
 * Fills the four views of one followed-user entry by looking up each id in the source view and
 * casting it to the field's type. These are the name text, the avatar, the read mark and the
 * update dot. unbind sets all four back to null.
 */
package com.galnera.module.moment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentSubscribeHolder$MomentSubscribeUpdateViewHolder$$ViewBinder<T extends MomentSubscribeHolder.MomentSubscribeUpdateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids fails at bind time instead
        // of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTv'");
        target.mUserNameTv = finder.castView(view, R.id.tv_username, "field 'mUserNameTv'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = finder.findRequiredView(source, R.id.iv_mark, "field 'mMarkIv'");
        target.mMarkIv = finder.castView(view, R.id.iv_mark, "field 'mMarkIv'");
        view = finder.findRequiredView(source, R.id.iv_point, "field 'mUpdatePointIv'");
        target.mUpdatePointIv = finder.castView(view, R.id.iv_point, "field 'mUpdatePointIv'");
    }

    @Override
    public void unbind(T target) {
        target.mUserNameTv = null;
        target.mAvatarIv = null;
        target.mMarkIv = null;
        target.mUpdatePointIv = null;
    }
}
