/*
 * Implements ButterKnife's ViewBinder for ProLoginActivity: bind looks up each view id in the
 * source, returns it through castView typed as the target field and stores it there, and unbind
 * sets those same fields back to null. Both methods cover the same 44 fields in the same order, so
 * a field added to or removed from one has to be mirrored in the other. After unbind every one of
 * these fields reads as null. The quoted field text passed with each id is only used to label a
 * failed lookup.
 */
package com.galnera.pro.module.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The bound on T lets this binder fill the same fields on ProLoginActivity or on any subclass of
 * it.
 */
public class ProLoginActivity$$ViewBinder<T extends ProLoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how source is searched, so the same method serves whatever kind of source
     * the caller hands in. Target is the activity whose fields are assigned directly, which
     * requires those fields to be visible from this package.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A single local is reused for every lookup, and each lookup is followed at once by its
        // assignment, so the first missing view stops bind with an exception and leaves every
        // field after it unset.
        View view;
        // findRequiredView does not return null for an absent id; it throws, naming the field
        // text, so every view bound here must exist in the source's view tree whenever the
        // activity is bound.
        view = finder.findRequiredView(source, R.id.constraint_root_layout, "field 'mConstraintRootLayout'");
        target.mConstraintRootLayout = finder.castView(view, R.id.constraint_root_layout, "field 'mConstraintRootLayout'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
        target.mTopLayout = finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
        view = finder.findRequiredView(source, R.id.tv_login_title, "field 'mLoginTitleTv'");
        target.mLoginTitleTv = finder.castView(view, R.id.tv_login_title, "field 'mLoginTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_login_desc, "field 'mLoginDescTv'");
        target.mLoginDescTv = finder.castView(view, R.id.tv_login_desc, "field 'mLoginDescTv'");
        view = finder.findRequiredView(source, R.id.iv_login_back, "field 'mLoginBackIv'");
        target.mLoginBackIv = finder.castView(view, R.id.iv_login_back, "field 'mLoginBackIv'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
        view = finder.findRequiredView(source, R.id.login_one_key_layout, "field 'mLoginOnKeyLayout'");
        target.mLoginOnKeyLayout = finder.castView(view, R.id.login_one_key_layout, "field 'mLoginOnKeyLayout'");
        view = finder.findRequiredView(source, R.id.tv_one_key_title, "field 'mOneKeyTitleTv'");
        target.mOneKeyTitleTv = finder.castView(view, R.id.tv_one_key_title, "field 'mOneKeyTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_one_key_phone, "field 'mOneKeyPhoneTv'");
        target.mOneKeyPhoneTv = finder.castView(view, R.id.tv_one_key_phone, "field 'mOneKeyPhoneTv'");
        view = finder.findRequiredView(source, R.id.tv_one_key_login, "field 'mOneKeyLoginTv'");
        target.mOneKeyLoginTv = finder.castView(view, R.id.tv_one_key_login, "field 'mOneKeyLoginTv'");
        view = finder.findRequiredView(source, R.id.tv_use_other_phone, "field 'mUseOtherPhoneTv'");
        target.mUseOtherPhoneTv = finder.castView(view, R.id.tv_use_other_phone, "field 'mUseOtherPhoneTv'");
        // Container ids such as login_password_layout, login_code_layout, reset_password_layout
        // and bottom_login_type_layout are bound like any other view, separately from the children
        // bound after them; bind does not check that a child actually sits inside that container.
        view = finder.findRequiredView(source, R.id.login_password_layout, "field 'mLoginPasswordLayout'");
        target.mLoginPasswordLayout = finder.castView(view, R.id.login_password_layout, "field 'mLoginPasswordLayout'");
        view = finder.findRequiredView(source, R.id.et_account_name, "field 'mAccountNameEt'");
        target.mAccountNameEt = finder.castView(view, R.id.et_account_name, "field 'mAccountNameEt'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mPasswordEt'");
        target.mPasswordEt = finder.castView(view, R.id.et_password, "field 'mPasswordEt'");
        view = finder.findRequiredView(source, R.id.iv_account_clear, "field 'mAccountClearIv'");
        target.mAccountClearIv = finder.castView(view, R.id.iv_account_clear, "field 'mAccountClearIv'");
        view = finder.findRequiredView(source, R.id.iv_password_see, "field 'mPasswordSeeIv'");
        target.mPasswordSeeIv = finder.castView(view, R.id.iv_password_see, "field 'mPasswordSeeIv'");
        view = finder.findRequiredView(source, R.id.tv_login, "field 'mLoginTv'");
        target.mLoginTv = finder.castView(view, R.id.tv_login, "field 'mLoginTv'");
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mForgetPasswordTv'");
        // This binding and the one for mTimeCountTv put an explicit TextView cast on castView's
        // result, so both stored views must be TextView instances and both fields must accept a
        // TextView.
        target.mForgetPasswordTv = (android.widget.TextView) finder.castView(view, R.id.tv_forget_password, "field 'mForgetPasswordTv'");
        view = finder.findRequiredView(source, R.id.tv_bind_type_change_phone, "field 'mBindTypeChangePhoneTv'");
        target.mBindTypeChangePhoneTv = finder.castView(view, R.id.tv_bind_type_change_phone, "field 'mBindTypeChangePhoneTv'");
        // Lookups do not depend on one another, so the order of these pairs only decides which
        // missing id is reported first; moving a pair changes nothing else as long as unbind keeps
        // clearing the same field.
        view = finder.findRequiredView(source, R.id.login_code_layout, "field 'mLoginCodeLayout'");
        target.mLoginCodeLayout = finder.castView(view, R.id.login_code_layout, "field 'mLoginCodeLayout'");
        view = finder.findRequiredView(source, R.id.phone_num_layout, "field 'mPhoneNumLayout'");
        target.mPhoneNumLayout = finder.castView(view, R.id.phone_num_layout, "field 'mPhoneNumLayout'");
        view = finder.findRequiredView(source, R.id.tv_country_code, "field 'mCountryCodeTv'");
        target.mCountryCodeTv = finder.castView(view, R.id.tv_country_code, "field 'mCountryCodeTv'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mPhoneNumberEt'");
        target.mPhoneNumberEt = finder.castView(view, R.id.et_phone_number, "field 'mPhoneNumberEt'");
        // The field named mPasswordInputView receives the view with id et_phone_code_input; when
        // tracing this view in the layout, follow the id rather than the field name.
        view = finder.findRequiredView(source, R.id.et_phone_code_input, "field 'mPasswordInputView'");
        target.mPasswordInputView = finder.castView(view, R.id.et_phone_code_input, "field 'mPasswordInputView'");
        view = finder.findRequiredView(source, R.id.iv_phone_clear, "field 'mPhoneClearIv'");
        target.mPhoneClearIv = finder.castView(view, R.id.iv_phone_clear, "field 'mPhoneClearIv'");
        view = finder.findRequiredView(source, R.id.phone_line_layout, "field 'mPhoneLineLayout'");
        target.mPhoneLineLayout = finder.castView(view, R.id.phone_line_layout, "field 'mPhoneLineLayout'");
        view = finder.findRequiredView(source, R.id.phone_layout, "field 'mPhoneLayout'");
        target.mPhoneLayout = finder.castView(view, R.id.phone_layout, "field 'mPhoneLayout'");
        view = finder.findRequiredView(source, R.id.tv_get_message_code, "field 'mGetCodeTv'");
        target.mGetCodeTv = finder.castView(view, R.id.tv_get_message_code, "field 'mGetCodeTv'");
        view = finder.findRequiredView(source, R.id.phone_code_layout, "field 'mPhoneCodeLayout'");
        target.mPhoneCodeLayout = finder.castView(view, R.id.phone_code_layout, "field 'mPhoneCodeLayout'");
        view = finder.findRequiredView(source, R.id.tv_time_count, "field 'mTimeCountTv'");
        target.mTimeCountTv = (android.widget.TextView) finder.castView(view, R.id.tv_time_count, "field 'mTimeCountTv'");
        view = finder.findRequiredView(source, R.id.tv_bind_type_change_account, "field 'mBindTypeChangeAccountTv'");
        target.mBindTypeChangeAccountTv = finder.castView(view, R.id.tv_bind_type_change_account, "field 'mBindTypeChangeAccountTv'");
        view = finder.findRequiredView(source, R.id.reset_password_layout, "field 'mResetPasswordLayout'");
        target.mResetPasswordLayout = finder.castView(view, R.id.reset_password_layout, "field 'mResetPasswordLayout'");
        view = finder.findRequiredView(source, R.id.et_new_password, "field 'mNewPasswordEt'");
        target.mNewPasswordEt = finder.castView(view, R.id.et_new_password, "field 'mNewPasswordEt'");
        view = finder.findRequiredView(source, R.id.iv_new_password_see, "field 'mNewPasswordSeeIv'");
        target.mNewPasswordSeeIv = finder.castView(view, R.id.iv_new_password_see, "field 'mNewPasswordSeeIv'");
        view = finder.findRequiredView(source, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'");
        target.mNewPasswordAgainEt = finder.castView(view, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'");
        view = finder.findRequiredView(source, R.id.iv_new_password_see_again, "field 'mNewPasswordSeeAgainIv'");
        target.mNewPasswordSeeAgainIv = finder.castView(view, R.id.iv_new_password_see_again, "field 'mNewPasswordSeeAgainIv'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mSavePasswordTv'");
        target.mSavePasswordTv = finder.castView(view, R.id.tv_save, "field 'mSavePasswordTv'");
        view = finder.findRequiredView(source, R.id.bottom_login_type_layout, "field 'mBottomLoginTypeLayout'");
        target.mBottomLoginTypeLayout = finder.castView(view, R.id.bottom_login_type_layout, "field 'mBottomLoginTypeLayout'");
        view = finder.findRequiredView(source, R.id.iv_login_xm, "field 'mLoginXiaoMiIv'");
        target.mLoginXiaoMiIv = finder.castView(view, R.id.iv_login_xm, "field 'mLoginXiaoMiIv'");
        view = finder.findRequiredView(source, R.id.iv_login_wx, "field 'mLoginWeXinIv'");
        target.mLoginWeXinIv = finder.castView(view, R.id.iv_login_wx, "field 'mLoginWeXinIv'");
        view = finder.findRequiredView(source, R.id.tv_login_phone, "field 'mLoginPhoneTv'");
        target.mLoginPhoneTv = finder.castView(view, R.id.tv_login_phone, "field 'mLoginPhoneTv'");
        view = finder.findRequiredView(source, R.id.tv_login_password, "field 'mLoginPasswordTv'");
        target.mLoginPasswordTv = finder.castView(view, R.id.tv_login_password, "field 'mLoginPasswordTv'");
        // No explicit cast is applied here, so castView hands back the view typed as whatever
        // mAgreementCb is declared as, unlike the two TextView bindings.
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'mAgreementCb'");
        target.mAgreementCb = finder.castView(view, R.id.cb_agreement, "field 'mAgreementCb'");
        view = finder.findRequiredView(source, R.id.tv_galnera_protocol, "field 'mGalneRaProtocolTv2'");
        // Once this last assignment returns, all 44 fields hold views and bind completes.
        target.mGalneRaProtocolTv2 = finder.castView(view, R.id.tv_galnera_protocol, "field 'mGalneRaProtocolTv2'");
    }

    /**
     * Performs no lookups and needs no source; it only drops the target's references to the views.
     * Because each line is a plain assignment, it also runs to completion after a bind that
     * stopped partway, leaving every field null.
     */
    @Override
    public void unbind(T target) {
        target.mConstraintRootLayout = null;
        target.mTopLayout = null;
        target.mLoginTitleTv = null;
        target.mLoginDescTv = null;
        target.mLoginBackIv = null;
        target.mCloseIv = null;
        target.mLoginOnKeyLayout = null;
        target.mOneKeyTitleTv = null;
        target.mOneKeyPhoneTv = null;
        target.mOneKeyLoginTv = null;
        target.mUseOtherPhoneTv = null;
        target.mLoginPasswordLayout = null;
        target.mAccountNameEt = null;
        target.mPasswordEt = null;
        target.mAccountClearIv = null;
        target.mPasswordSeeIv = null;
        target.mLoginTv = null;
        target.mForgetPasswordTv = null;
        target.mBindTypeChangePhoneTv = null;
        target.mLoginCodeLayout = null;
        target.mPhoneNumLayout = null;
        target.mCountryCodeTv = null;
        target.mPhoneNumberEt = null;
        target.mPasswordInputView = null;
        target.mPhoneClearIv = null;
        target.mPhoneLineLayout = null;
        target.mPhoneLayout = null;
        target.mGetCodeTv = null;
        target.mPhoneCodeLayout = null;
        target.mTimeCountTv = null;
        target.mBindTypeChangeAccountTv = null;
        target.mResetPasswordLayout = null;
        target.mNewPasswordEt = null;
        target.mNewPasswordSeeIv = null;
        target.mNewPasswordAgainEt = null;
        target.mNewPasswordSeeAgainIv = null;
        target.mSavePasswordTv = null;
        target.mBottomLoginTypeLayout = null;
        target.mLoginXiaoMiIv = null;
        target.mLoginWeXinIv = null;
        target.mLoginPhoneTv = null;
        target.mLoginPasswordTv = null;
        target.mAgreementCb = null;
        target.mGalneRaProtocolTv2 = null;
    }
}
