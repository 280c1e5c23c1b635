/*
 * Holds an activity and the reward reply to show. showLargessSuccessDialog puts that reply into
 * the arguments of a new LargessSuccessDialogFragment and shows it over the activity. setEntity
 * must be called first, and the dialog is skipped when there is no entity.
 */
package com.galnera.component.ireaderunion;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.ireaderunion.dailog.LargessSuccessDialogFragment;
import com.galnera.component.ireaderunion.entity.BaseIReaderResponse;

/**
 * Shows the "largess sent" share dialog for a rewarded article or moment.
 */
public class LargessDialogController {

    private final Activity mActivity;
    private BaseIReaderResponse mEntity;

    public LargessDialogController(Activity activity) {
        mActivity = activity;
    }

    public void setEntity(BaseIReaderResponse entity) {
        mEntity = entity;
    }

    public void showLargessSuccessDialog() {
        // Needs a FragmentActivity for its fragment manager and an activity that is still alive;
        // otherwise nothing happens.
        if (!(mActivity instanceof FragmentActivity) || !ActivityUtils.isActivityAlive(mActivity) || mEntity == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.galnera.arg_data", mEntity);
        LargessSuccessDialogFragment.newInstance(arguments)
                .show(((FragmentActivity) mActivity).getSupportFragmentManager(), "LargessSuccessDialogFragment");
    }
}
