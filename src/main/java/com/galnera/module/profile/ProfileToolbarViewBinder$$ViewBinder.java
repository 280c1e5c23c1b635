/*
 * Copies five required views out of a root view into the matching fields of a
 * ProfileToolbarViewBinder, and clears those fields again on unbind.
 */
package com.galnera.module.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProfileToolbarViewBinder$$ViewBinder<T extends ProfileToolbarViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair finds the view by id, failing with the quoted field name in the message if it
        // is absent, then casts it to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.rl_settings_bar, "field 'mSettingsBarLayout'");
        target.mSettingsBarLayout = finder.castView(view, R.id.rl_settings_bar, "field 'mSettingsBarLayout'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_username, "field 'mToolbarUsernameTv'");
        target.mToolbarUsernameTv = finder.castView(view, R.id.tv_toolbar_username, "field 'mToolbarUsernameTv'");
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'mSettingIv'");
        target.mSettingIv = finder.castView(view, R.id.iv_setting, "field 'mSettingIv'");
        view = finder.findRequiredView(source, R.id.iv_message, "field 'mMessageIv'");
        target.mMessageIv = finder.castView(view, R.id.iv_message, "field 'mMessageIv'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
        target.mShareIv = finder.castView(view, R.id.iv_share, "field 'mShareIv'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the toolbar views be released; the target must be bound
        // again before its toolbar code touches these fields.
        target.mSettingsBarLayout = null;
        target.mToolbarUsernameTv = null;
        target.mSettingIv = null;
        target.mMessageIv = null;
        target.mShareIv = null;
    }
}
