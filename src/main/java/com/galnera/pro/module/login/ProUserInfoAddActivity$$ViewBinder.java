/*
 * Connects the fields of ProUserInfoAddActivity to views in its layout and releases them again.
 * bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and assigns it. unbind sets the same twelve fields back to null. bind has to run before the
 * activity touches any of these fields, and after unbind every one of them is null.
 */
package com.galnera.pro.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProUserInfoAddActivity$$ViewBinder<T extends ProUserInfoAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup uses findRequiredView, so a layout missing one of these ids stops binding
        // instead of leaving that field null. The quoted field name is the label used in that
        // error. castView then checks the found view against the field's type, so an id placed on
        // a different widget class also fails here rather than at first use.
        View view;
        view = finder.findRequiredView(source, R.id.constraint_root_layout, "field 'mConstraintRootLayout'");
        target.mConstraintRootLayout = (ConstraintLayout) finder.castView(view, R.id.constraint_root_layout, "field 'mConstraintRootLayout'");
        view = finder.findRequiredView(source, R.id.iv_user_image, "field 'mUserImageIv'");
        target.mUserImageIv = (ImageView) finder.castView(view, R.id.iv_user_image, "field 'mUserImageIv'");
        view = finder.findRequiredView(source, R.id.iv_add_image, "field 'mAddImageIv'");
        target.mAddImageIv = (ImageView) finder.castView(view, R.id.iv_add_image, "field 'mAddImageIv'");
        view = finder.findRequiredView(source, R.id.tv_error_tips, "field 'mErrorTipsTv'");
        target.mErrorTipsTv = (TextView) finder.castView(view, R.id.tv_error_tips, "field 'mErrorTipsTv'");
        view = finder.findRequiredView(source, R.id.ll_name_layout, "field 'mNameLayout'");
        target.mNameLayout = (FrameLayout) finder.castView(view, R.id.ll_name_layout, "field 'mNameLayout'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
        target.mNameEt = (EditText) finder.castView(view, R.id.et_name, "field 'mNameEt'");
        view = finder.findRequiredView(source, R.id.iv_name_clear, "field 'mNameClearIv'");
        target.mNameClearIv = (ImageView) finder.castView(view, R.id.iv_name_clear, "field 'mNameClearIv'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'mCompanyEt'");
        target.mCompanyEt = (EditText) finder.castView(view, R.id.et_company, "field 'mCompanyEt'");
        view = finder.findRequiredView(source, R.id.iv_company_clear, "field 'mCompanyClearIv'");
        target.mCompanyClearIv = (ImageView) finder.castView(view, R.id.iv_company_clear, "field 'mCompanyClearIv'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv'");
        target.mConfirmTv = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mConfirmTv'");
        view = finder.findRequiredView(source, R.id.tv_jump, "field 'mJumpTv'");
        target.mJumpTv = (TextView) finder.castView(view, R.id.tv_jump, "field 'mJumpTv'");
        view = finder.findRequiredView(source, R.id.sv_bottom_layout, "field 'mBottomScrollLayout'");
        target.mBottomScrollLayout = (NestedScrollView) finder.castView(view, R.id.sv_bottom_layout, "field 'mBottomScrollLayout'");
    }

    /**
     * Clears every field that bind assigned, so the views can be released together with the
     * layout. Code that may run after this, such as updateConfirmButton, has to null-check these
     * fields.
     */
    @Override
    public void unbind(T target) {
        target.mConstraintRootLayout = null;
        target.mUserImageIv = null;
        target.mAddImageIv = null;
        target.mErrorTipsTv = null;
        target.mNameLayout = null;
        target.mNameEt = null;
        target.mNameClearIv = null;
        target.mCompanyEt = null;
        target.mCompanyClearIv = null;
        target.mConfirmTv = null;
        target.mJumpTv = null;
        target.mBottomScrollLayout = null;
    }
}
