/*
 * Copies views out of the settings layout into the fields of a ProSettingsActivity and clears them
 * again, following ButterKnife's ViewBinder contract. bind looks up each id under the given
 * source, casts the view to the field's declared type, and assigns it on the target; unbind sets
 * the same nineteen fields back to null. Both methods cover the same field set, so a field added
 * to one must be added to the other, and bind has to run before any code reads the fields.
 */
package com.galnera.pro.module.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Typed on T extends ProSettingsActivity, so the same binder works for subclasses, since it only
 * touches fields declared on ProSettingsActivity.
 */
public class ProSettingsActivity$$ViewBinder<T extends ProSettingsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView fails with an error naming the field (the third
     * argument) when the id is absent from source, so a layout missing any of these ids stops
     * binding at that line and leaves the later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView converts the found View to the field's type, here a TitleBar, and reuses the id
        // and field description in its error message if the cast fails.
        target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mAccountCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_account, "field 'mAccountCl'"), R.id.cl_account, "field 'mAccountCl'");
        target.mPushCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_push, "field 'mPushCl'"), R.id.cl_push, "field 'mPushCl'");
        // mPermissionCl is declared as a plain View, so the found view is assigned without
        // castView; mDisclaimerCl is handled the same way, which lets the layout use any view type
        // for those two rows.
        target.mPermissionCl = (View) finder.findRequiredView(source, R.id.cl_permission, "field 'mPermissionCl'");
        target.mLiveCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_live, "field 'mLiveCl'"), R.id.cl_live, "field 'mLiveCl'");
        target.mSkinChangeCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_skin_change, "field 'mSkinChangeCl'"), R.id.cl_skin_change, "field 'mSkinChangeCl'");
        target.mClearCacheCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_clear_cache, "field 'mClearCacheCl'"), R.id.cl_clear_cache, "field 'mClearCacheCl'");
        target.mCheckUpdateCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_check_update, "field 'mCheckUpdateCl'"), R.id.cl_check_update, "field 'mCheckUpdateCl'");
        target.mShareCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_share, "field 'mShareCl'"), R.id.cl_share, "field 'mShareCl'");
        target.mRegisterProtocolCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_register_protocol, "field 'mRegisterProtocolCl'"), R.id.cl_register_protocol, "field 'mRegisterProtocolCl'");
        target.mPrivacyProtocolCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_privacy_protocol, "field 'mPrivacyProtocolCl'"), R.id.cl_privacy_protocol, "field 'mPrivacyProtocolCl'");
        target.mDisclaimerCl = (View) finder.findRequiredView(source, R.id.cl_disclaimer, "field 'mDisclaimerCl'");
        target.mPermissionExplainCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_permission_explain, "field 'mPermissionExplainCl'"), R.id.cl_permission_explain, "field 'mPermissionExplainCl'");
        target.mThirdPartySdkExplainCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_third_party_sdk_explain, "field 'mThirdPartySdkExplainCl'"), R.id.cl_third_party_sdk_explain, "field 'mThirdPartySdkExplainCl'");
        target.mDebugToolsCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_debug_tools, "field 'mDebugToolsCl'"), R.id.cl_debug_tools, "field 'mDebugToolsCl'");
        target.mGlanceOverUserInfoCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_user_info, "field 'mGlanceOverUserInfoCl'"), R.id.cl_user_info, "field 'mGlanceOverUserInfoCl'");
        target.mLogoutBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_logout, "field 'mLogoutBtn'"), R.id.btn_logout, "field 'mLogoutBtn'");
        target.mCheckUpdateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_check_update, "field 'mCheckUpdateTv'"), R.id.tv_right_check_update, "field 'mCheckUpdateTv'");
        target.mCacheSizeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_cache_size, "field 'mCacheSizeTv'"), R.id.tv_right_cache_size, "field 'mCacheSizeTv'");
    }

    /**
     * Nulls every bound field so the target no longer holds the view tree after unbinding; any
     * later read of these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mAccountCl = null;
        target.mPushCl = null;
        target.mPermissionCl = null;
        target.mLiveCl = null;
        target.mSkinChangeCl = null;
        target.mClearCacheCl = null;
        target.mCheckUpdateCl = null;
        target.mShareCl = null;
        target.mRegisterProtocolCl = null;
        target.mPrivacyProtocolCl = null;
        target.mDisclaimerCl = null;
        target.mPermissionExplainCl = null;
        target.mThirdPartySdkExplainCl = null;
        target.mDebugToolsCl = null;
        target.mGlanceOverUserInfoCl = null;
        target.mLogoutBtn = null;
        target.mCheckUpdateTv = null;
        target.mCacheSizeTv = null;
    }
}
