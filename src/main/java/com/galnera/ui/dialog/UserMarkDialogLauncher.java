package com.galnera.ui.dialog;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.base.BaseActivity;

public class UserMarkDialogLauncher {
    private Bundle arguments;

    public static UserMarkDialogLauncher create() {
        return new UserMarkDialogLauncher();
    }

    public UserMarkDialogLauncher setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    /**
     * Nothing is shown unless the arguments hold a non-null value under "com.galnera.arg_data" and
     * ActivityUtils.isActivityAlive(activity) holds. The fragment is tagged with its simple class name.
     */
    public void show(BaseActivity activity) {
        boolean canShow = arguments != null && arguments.getSerializable("com.galnera.arg_data") != null;
        if (canShow && ActivityUtils.isActivityAlive(activity)) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(UserMarkDialogFragment.newInstance(arguments), UserMarkDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
