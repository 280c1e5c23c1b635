/*
 * Connects the one-tap confirmation screen's view fields to its layout and releases them again.
 * bind looks up each required view by resource id in the given source through the Finder, casts it
 * to the field's declared type and stores it on the target. unbind nulls the same eleven fields.
 * The activity's setup code reads these fields, so bind has to run before that setup does.
 */
package com.galnera.component.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Generic over T so any subclass of the activity binds through the same assignments. It writes the
 * activity's package-private fields directly, which only works because it sits in the same
 * package.
 */
public class OneKeyLoginOauthActivity$$ViewBinder<T extends OneKeyLoginOauthActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses the required variant: the field-name string is only used in the error
     * raised when the id is absent. castView then checks the view against the field's type and
     * reports a mismatch under that same name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCloseIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'"), R.id.iv_close, "field 'mCloseIv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mPhoneNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mPhoneNumber'"), R.id.tv_phone_number, "field 'mPhoneNumber'");
        target.mLoginTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login, "field 'mLoginTv'"), R.id.tv_login, "field 'mLoginTv'");
        target.mSwitchTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_switch, "field 'mSwitchTv'"), R.id.tv_switch, "field 'mSwitchTv'");
        target.mBindPhoneHintTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_phone_hint, "field 'mBindPhoneHintTv'"), R.id.tv_bind_phone_hint, "field 'mBindPhoneHintTv'");
        // Both privacy views use the QMUI span-touch-fix text view so the clickable spans the
        // activity builds on them receive taps.
        target.mCommunicationPrivacyTv = (QMUISpanTouchFixTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_communication_privacy, "field 'mCommunicationPrivacyTv'"), R.id.tv_communication_privacy, "field 'mCommunicationPrivacyTv'");
        target.mHxPrivacyTv = (QMUISpanTouchFixTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hx_privacy, "field 'mHxPrivacyTv'"), R.id.tv_hx_privacy, "field 'mHxPrivacyTv'");
        target.mSloganTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_slogan, "field 'mSloganTv'"), R.id.tv_slogan, "field 'mSloganTv'");
        // Bound as a plain ViewGroup because the activity only uses it as a container for the
        // third-party login buttons.
        target.mThirdLoginAll = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_third_login, "field 'mThirdLoginAll'"), R.id.ll_third_login, "field 'mThirdLoginAll'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    /**
     * Clears every field that bind set, so the target stops holding the views once unbound. Any
     * later use of these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.mCloseIv = null;
        target.mTitleTv = null;
        target.mPhoneNumber = null;
        target.mLoginTv = null;
        target.mSwitchTv = null;
        target.mBindPhoneHintTv = null;
        target.mCommunicationPrivacyTv = null;
        target.mHxPrivacyTv = null;
        target.mSloganTv = null;
        target.mThirdLoginAll = null;
        target.mMultiStateLayout = null;
    }
}
