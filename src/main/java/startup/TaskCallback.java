package startup;

/**
 * Completion events of a launch task batch (LaunchManager2, TaskDispatcher). Every event does
 * nothing unless overridden.
 */
public abstract class TaskCallback {

    public void onSyncCompleted() {
    }

    public void onAsyncCompleted() {
    }

    public void onAllCompleted() {
    }
}
