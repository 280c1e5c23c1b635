/*
 * Builder-style helper that shows UserMarkDialogFragment over a BaseActivity. setBundle stores the
 * arguments, and showDialog then adds the fragment built from that bundle, but only when its guard
 * checks pass.
 */
package com.galnera.ui.dialog;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.base.BaseActivity;

public class UserMarkDialogController {

    private Bundle mBundle;

    public static UserMarkDialogController newInstance() {
        return new UserMarkDialogController();
    }

    public UserMarkDialogController setBundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    /**
     * Does nothing without a bundle, without a serializable under com.galnera.arg_data, or when the
     * activity is no longer alive.
     */
    public void showDialog(BaseActivity activity) {
        if (mBundle == null
                || mBundle.getSerializable("com.galnera.arg_data") == null
                || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, though the transaction may then be lost on restore; the tag names the fragment in
        // the manager.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(UserMarkDialogFragment.newInstance(mBundle), "UserMarkDialogFragment")
                .commitAllowingStateLoss();
    }

}
