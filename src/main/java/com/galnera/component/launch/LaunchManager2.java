/*
 * Collects launch tasks and completion listeners through chained calls, then builds a
 * TaskDispatcher that runs those tasks. The dispatcher gets the manager's own task list and an
 * inner callback, and dispatchCallbacks passes each completion it reports on to every registered
 * listener. Tag and application only hold what AppLauncher.init sets.
 */
package com.galnera.component.launch;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.launch.AppLifecycleListener;
import app.launch.ProcessLaunchTask;
import startup.TaskCallback;

import java.util.ArrayList;
import java.util.List;

public class LaunchManager2 {
    private String tag;
    private Application application;
    /**
     * Listeners are notified in the order they were added; init does not clear this list, so
     * clearListeners is the only reset.
     */
    private List<TaskCallback> listeners = new ArrayList<>();
    /**
     * Handed by reference to each dispatcher, so adding or clearing tasks after createDispatcher
     * changes what a later start runs.
     */
    private List<ProcessLaunchTask> tasks = new ArrayList<>();

    private enum CompletionEvent {
        SYNC_TASK_COMPLETED, ASYNC_TASK_COMPLETED, ALL_TASK_COMPLETED
    }

    /**
     * Turns one event into the matching TaskCallback method on each listener in turn, skipping
     * null entries.
     */
    private void dispatchCallbacks(CompletionEvent event) {
        if (listeners == null) {
            return;
        }
        for (TaskCallback callback : listeners) {
            if (callback == null) {
                continue;
            }
            switch (event) {
                case SYNC_TASK_COMPLETED:
                    callback.onSyncCompleted();
                    break;
                case ASYNC_TASK_COMPLETED:
                    callback.onAsyncCompleted();
                    break;
                case ALL_TASK_COMPLETED:
                    callback.onAllCompleted();
                    break;
            }
        }
    }

    public LaunchManager2 addListener(@NonNull AppLifecycleListener callback) {
        listeners.add(callback);
        return this;
    }

    public LaunchManager2 addTasks(@NonNull List<ProcessLaunchTask> tasks) {
        this.tasks.addAll(tasks);
        return this;
    }

    public LaunchManager2 addTask(@NonNull ProcessLaunchTask task) {
        tasks.add(task);
        return this;
    }

    void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Each call builds a new dispatcher over the same task list; events reach the listeners
     * registered when they fire, not those present at creation.
     */
    public TaskDispatcher createDispatcher() {
        return new TaskDispatcher(tasks, new TaskCallback() {
            @Override
            public void onSyncCompleted() {
                dispatchCallbacks(CompletionEvent.SYNC_TASK_COMPLETED);
            }

            @Override
            public void onAllCompleted() {
                dispatchCallbacks(CompletionEvent.ALL_TASK_COMPLETED);
            }

            @Override
            public void onAsyncCompleted() {
                dispatchCallbacks(CompletionEvent.ASYNC_TASK_COMPLETED);
            }
        });
    }

    public LaunchManager2 clearListeners() {
        listeners.clear();
        return this;
    }

    public LaunchManager2 clearTasks() {
        tasks.clear();
        return this;
    }

    @Nullable
    public Application getApplication() {
        return application;
    }

    public String getTag() {
        return tag;
    }

    public LaunchManager2 setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
