/*
 * Connects the view fields of AlterBindActivity to views in the inflated layout, and sends clicks
 * on four of them to the activity's onClick. bind looks up each view by id in source through
 * ButterKnife's Finder, casts it to the field's type and assigns it to target. For the four
 * clickable views, the same lookup result is used both for the field and for the click listener.
 * unbind sets every field that bind assigned back to null and leaves the listeners on the views.
 */
package com.galnera.component.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.PasswordInputView;
import com.galnera.widget.titlebar.TitleBar;

/**
 * The bound T can be AlterBindActivity or any subclass of it, so one binder can serve them all;
 * each field it writes must be visible from this package.
 */
public class AlterBindActivity$$ViewBinder<T extends AlterBindActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so a missing id fails the whole bind instead of
     * leaving a null field; the description string names the field, and the method where there is
     * one, for that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This local is reused for each clickable view so that the listener is attached to the
        // same object that was cast and stored in the field.
        View view;
        target.mLlInputPhone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_input_phone, "field 'mLlInputPhone'"), R.id.ll_input_phone, "field 'mLlInputPhone'");
        target.mTvCc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cc, "field 'mTvCc'"), R.id.tv_cc, "field 'mTvCc'");
        target.mEtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        // The description names both the field and the onClick method because this one view
        // supplies both; castView still receives only the field part.
        view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
        target.mIvClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
        // ButterKnife's debouncing listener drops a rapid repeat click before it reaches doClick,
        // so a double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode' and method 'onClick'");
        target.mBtnGetVerificationCode = (Button) finder.castView(view, R.id.btn_get_verification_code, "field 'mBtnGetVerificationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'mProgressBar'"), R.id.pb_loading, "field 'mProgressBar'");
        target.mLlInputCode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_input_code, "field 'mLlInputCode'"), R.id.ll_input_code, "field 'mLlInputCode'");
        target.mTvModifyPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_modify_phone, "field 'mTvModifyPhone'"), R.id.tv_modify_phone, "field 'mTvModifyPhone'");
        target.mPiv = (PasswordInputView) finder.castView((View) finder.findRequiredView(source, R.id.piv, "field 'mPiv'"), R.id.piv, "field 'mPiv'");
        target.mTvCountdown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountdown'"), R.id.tv_countdown, "field 'mTvCountdown'");
        view = (View) finder.findRequiredView(source, R.id.tv_again_get_verification_code, "field 'mTvAgainGetVerificationCode' and method 'onClick'");
        target.mTvAgainGetVerificationCode = (TextView) finder.castView(view, R.id.tv_again_get_verification_code, "field 'mTvAgainGetVerificationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.mCurrentStep = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_step, "field 'mCurrentStep'"), R.id.tv_current_step, "field 'mCurrentStep'");
        target.mStepHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_step_hint, "field 'mStepHint'"), R.id.tv_step_hint, "field 'mStepHint'");
        target.mBindHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_hint, "field 'mBindHint'"), R.id.tv_bind_hint, "field 'mBindHint'");
        target.mHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'mHint'"), R.id.tv_hint, "field 'mHint'");
        view = (View) finder.findRequiredView(source, R.id.ll_cc, "field 'mCountryCode' and method 'onClick'");
        target.mCountryCode = (LinearLayout) finder.castView(view, R.id.ll_cc, "field 'mCountryCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears all 17 references that bind set, which lets the views be released while the activity
     * object stays alive; the listeners still hold target until the views are gone.
     */
    @Override
    public void unbind(T target) {
        target.mLlInputPhone = null;
        target.mTvCc = null;
        target.mEtPhone = null;
        target.mIvClear = null;
        target.mBtnGetVerificationCode = null;
        target.mProgressBar = null;
        target.mLlInputCode = null;
        target.mTvModifyPhone = null;
        target.mPiv = null;
        target.mTvCountdown = null;
        target.mTvAgainGetVerificationCode = null;
        target.titleBar = null;
        target.mCurrentStep = null;
        target.mStepHint = null;
        target.mBindHint = null;
        target.mHint = null;
        target.mCountryCode = null;
    }
}
