/*
 * Wires the seven views of XiuStarUserViewHolder: bind finds each view by id in the source, casts
 * it to the field's type and stores it, and unbind sets every field back to null. Each description
 * string names the target field and appears in the error raised when a view is missing or has the
 * wrong type.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class XiuStarUserViewHolder$$ViewBinder<T extends XiuStarUserViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups run in field order, so the first missing id aborts the binding and leaves the
        // later fields unset.
        view = finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout'");
        target.mUserLayout = finder.castView(view, R.id.user_layout, "field 'mUserLayout'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.btn_layout, "field 'mBtnLayout'");
        target.mBtnLayout = finder.castView(view, R.id.btn_layout, "field 'mBtnLayout'");
        view = finder.findRequiredView(source, R.id.iv_btn, "field 'mBtnIv'");
        target.mBtnIv = finder.castView(view, R.id.iv_btn, "field 'mBtnIv'");
        view = finder.findRequiredView(source, R.id.tv_btn, "field 'mBtnTv'");
        target.mBtnTv = finder.castView(view, R.id.tv_btn, "field 'mBtnTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the item view's children.
        target.mUserLayout = null;
        target.mTitleLayout = null;
        target.mTitleTv = null;
        target.mDescTv = null;
        target.mBtnLayout = null;
        target.mBtnIv = null;
        target.mBtnTv = null;
    }
}
