package app.launch;

import startup.TaskCallback;

/**
 * Listener of a launch batch in its launch phases: onPreLaunch when the batch's main-thread tasks
 * are done, then onLaunch and onPostLaunch when all its tasks are done. onLaunch reports the
 * consent that started the batch through onAccepted and onPrivacyAgreed.
 */
public abstract class AppLifecycleListener extends TaskCallback {

    @Override
    public void onSyncCompleted() {
        super.onSyncCompleted();
        onPreLaunch();
    }

    @Override
    public void onAllCompleted() {
        super.onAllCompleted();
        onLaunch();
        onPostLaunch();
    }

    public void onPreLaunch() {
    }

    public void onLaunch() {
        onAccepted();
        onPrivacyAgreed();
    }

    public void onPostLaunch() {
    }

    public void onAccepted() {
    }

    public void onPrivacyAgreed() {
    }
}
