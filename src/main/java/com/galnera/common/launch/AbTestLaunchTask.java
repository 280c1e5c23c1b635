/*
 * Starts the experiment platform at launch, but only when the privacy dialog may be skipped.
 */
package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.component.privacy.PrivacyPolicyManager;

/**
 * The experiment platform, once consent is given.
 */
public class AbTestLaunchTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        // When this is false nothing runs, and this class does not try again later.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            new DaltaVelTask().onExecute();
        }
    }
}
