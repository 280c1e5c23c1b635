/*
 * Builder-style controller. newInstance stores the bundle, setListener stores the dismiss
 * listener, and show adds RankShareDialogFragment with both to the activity's fragment manager.
 */
package com.galnera.module.hole.dialog;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.base.BaseActivity;

/**
 * Shows the rank share dialog (RankShareDialogFragment) with the caller's bundle and listener.
 */
public class ExcellentCommentShareDialogController {

    private Bundle mBundle;
    private RankShareDialogFragment.OnRankShareDismissListener mListener;

    public static ExcellentCommentShareDialogController newInstance(Bundle bundle) {
        ExcellentCommentShareDialogController controller = new ExcellentCommentShareDialogController();
        controller.mBundle = bundle;
        return controller;
    }

    /**
     * Returns this so it chains between newInstance and show. If it is skipped, the fragment
     * receives a null listener.
     */
    public ExcellentCommentShareDialogController setListener(RankShareDialogFragment.OnRankShareDismissListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Does nothing when the activity is no longer alive.
     */
    public void show(BaseActivity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        RankShareDialogFragment fragment = RankShareDialogFragment.newInstance(mBundle);
        fragment.setOnRankShareDismissListener(mListener);
        // Added without a container under a fixed tag. commitAllowingStateLoss lets the add go
        // through even after the activity has saved its state.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, "RankShareDialogFragment")
                .commitAllowingStateLoss();
    }
}
