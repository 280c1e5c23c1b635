/*
 * Binds the nine view fields of a MomentNewsViewHolder to views in its item layout and clears them
 * again. bind looks up each view by resource id through the ButterKnife finder and casts it to the
 * field's declared type. unbind sets the same fields back to null. bind must run before the
 * holder's setData, which uses these fields directly.
 */
package com.galnera.module.choicev2.company.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.UserMarkFrameLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

public class MomentNewsViewHolder$$ViewBinder<T extends MomentNewsViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing one of these ids fails here instead of
        // leaving a null field; the quoted string names the field in that failure.
        View view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (DnTextView)finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View)finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
        target.mUserNameTv = (BaseTextView)finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (BaseTextView)finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = (View)finder.findRequiredView(source, R.id.user_info_all, "field 'mUserInfoAllCl'");
        target.mUserInfoAllCl = (DnConstraintLayout)finder.castView(view, R.id.user_info_all, "field 'mUserInfoAllCl'");
        view = (View)finder.findRequiredView(source, R.id.uml_layout, "field 'mUmlLayout'");
        target.mUmlLayout = (UserMarkFrameLayout)finder.castView(view, R.id.uml_layout, "field 'mUmlLayout'");
        view = (View)finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
        target.mAvatarIv = (ImageView)finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
        view = (View)finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mAvatarMarkIv = (ImageView)finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        // tv_username and tv_user_name are different ids bound to different fields: this one is
        // the name inside the user info row that bindUserInfo fills, while mUserNameTv holds the
        // fixed author label.
        view = (View)finder.findRequiredView(source, R.id.tv_username, "field 'mUserName'");
        target.mUserName = (TextView)finder.castView(view, R.id.tv_username, "field 'mUserName'");
        view = (View)finder.findRequiredView(source, R.id.cl_root, "field 'mRootView'");
        target.mRootView = (ConstraintLayout)finder.castView(view, R.id.cl_root, "field 'mRootView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so a field added there must also be nulled here.
        target.mTitleTv = null;
        target.mUserNameTv = null;
        target.mTimeTv = null;
        target.mUserInfoAllCl = null;
        target.mUmlLayout = null;
        target.mAvatarIv = null;
        target.mAvatarMarkIv = null;
        target.mUserName = null;
        target.mRootView = null;
    }
}
