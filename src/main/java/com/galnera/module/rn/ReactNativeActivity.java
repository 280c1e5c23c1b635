/*
 * Starts and hosts a React Native page. launch puts the Bundle and the RnLaunchParameter into the
 * Intent, and onCreateInit reads both back before it sets the base activity's module name, router
 * use and nav-bar visibility.
 */
package com.galnera.module.rn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galnera.databinding.ActivityReactNativeBinding;
import com.galnera.module.rn.base.BaseRNActivity;
import com.galnera.module.rn.base.RNConstants;
import com.galnera.module.rn.base.RnLaunchParameter;

/**
 * Hosts one React Native page. The launch Bundle (built by RnBundle) names the module and is handed
 * to JS as the initial properties.
 */
public class ReactNativeActivity extends BaseRNActivity<ActivityReactNativeBinding> {

    private static final String EXTRA_BUNDLE = "com.galnera.rn_bundle";
    private static final String EXTRA_PARAMETER = "com.galnera.rn_parameter";

    private Bundle launchBundle;
    private RnLaunchParameter parameter;

    /**
     * parameter must not be null, because its flags are read before the Intent is sent.
     */
    public static void launch(Context context, RnLaunchParameter parameter, Bundle bundle) {
        Intent intent = new Intent(context, ReactNativeActivity.class)
                .putExtra(EXTRA_BUNDLE, bundle)
                .putExtra(EXTRA_PARAMETER, parameter);
        // Zero or a negative value leaves the Intent's flags untouched.
        if (parameter.getFlags() > 0) {
            // setFlags replaces the Intent's flags rather than adding to them.
            intent.setFlags(parameter.getFlags());
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreateInit() {
        // Must be read first, because getComponentModuleName, called two lines below, reads this
        // field.
        launchBundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        parameter = (RnLaunchParameter) getIntent().getSerializableExtra(EXTRA_PARAMETER);
        setModuleName(getComponentModuleName());
        // Without a launch Bundle the module name is null, and router use and nav-bar visibility
        // keep the base activity's values.
        if (launchBundle != null) {
            setUseRouter(launchBundle.getBoolean(RNConstants.useRouter, RNConstants.useRouterDefault));
            setHideNavBar(launchBundle.getBoolean(RNConstants.hideNavBar, RNConstants.hideNavBarDefault));
        }
    }

    @Nullable
    @Override
    public String getComponentModuleName() {
        return launchBundle == null ? null : launchBundle.getString(RNConstants.moduleName);
    }

    @Nullable
    @Override
    public Bundle getBundleInitialProperties() {
        // The whole launch Bundle is passed, so the useRouter and hideNavBar keys reach JS along
        // with the module name.
        return launchBundle;
    }

    @Override
    public String getPageName() {
        // Falls back to the base page name when the parameter or its page name is missing.
        return parameter != null && parameter.getCurrentPageName() != null ? parameter.getCurrentPageName() : super.getPageName();
    }
}
