/*
 * Splits the shared task list by priority into async and sync groups and runs them from start.
 * Async tasks go to a background AsyncLaunchTask, and sync tasks run inline in the calling thread.
 * The syncDone and asyncDone flags let whichever group finishes second report onAllCompleted. When
 * start runs on the main thread, AsyncLaunchTask delivers its result only after start returns, so
 * the sync side finishes first and onAllCompleted comes from the async listener.
 */
package com.galnera.component.launch;

import androidx.annotation.Nullable;
import androidx.annotation.MainThread;
import app.launch.AppLifecycleListener;
import app.launch.ProcessLaunchTask;
import startup.TaskCallback;
import com.galnera.component.launch.async.AsyncLaunchTask;

import java.util.ArrayList;
import java.util.List;

public class TaskDispatcher {

    private List<ProcessLaunchTask> tasks;
    private TaskCallback callback;

    private boolean syncDone;
    private boolean asyncDone;

    TaskDispatcher(List<ProcessLaunchTask> tasks) {
        this(tasks, null);
    }

    @Nullable
    private List<ProcessLaunchTask> getAsyncTasks() {
        return filterTasks(TaskType.TYPE_ASYNC);
    }

    @Nullable
    private List<ProcessLaunchTask> getSyncTasks() {
        return filterTasks(TaskType.TYPE_SYNC);
    }

    @Nullable
    private List<ProcessLaunchTask> filterTasks(@TaskType int type) {
        if (tasks == null) {
            return null;
        }
        List<ProcessLaunchTask> filtered = new ArrayList<>();
        for (ProcessLaunchTask task : tasks) {
            if (task == null) {
                continue;
            }
            if (type == task.getPriority()) {
                filtered.add(task);
            }
        }
        return filtered;
    }

    @MainThread
    public void start() {
        final List<ProcessLaunchTask> asyncTasks = getAsyncTasks();
        // An empty list still takes this branch, so an AsyncLaunchTask runs and the async events
        // still fire.
        if (asyncTasks != null) {
            AsyncLaunchTask asyncTask = new AsyncLaunchTask(asyncTasks);
            asyncTask.setListener(new AppLifecycleListener() {
                @Override
                public void onAsyncCompleted() {
                    super.onAsyncCompleted();
                    asyncDone = true;
                    if (callback != null) {
                        callback.onAsyncCompleted();
                        if (asyncDone && syncDone) {
                            callback.onAllCompleted();
                        }
                    }
                }
            });
            asyncTask.execute();
        } else {
            // Reached only when tasks is null; both flags end up true but no callback is made.
            asyncDone = true;
        }

        final List<ProcessLaunchTask> syncTasks = getSyncTasks();
        if (syncTasks != null) {
            for (ProcessLaunchTask task : syncTasks) {
                if (task == null) {
                    continue;
                }
                task.runIfMatchingProcess();
            }
            syncDone = true;
            if (callback != null) {
                callback.onSyncCompleted();
                if (asyncDone && syncDone) {
                    callback.onAllCompleted();
                }
            }
        } else {
            syncDone = true;
        }
    }

    TaskDispatcher(List<ProcessLaunchTask> tasks, @Nullable TaskCallback callback) {
        this.tasks = tasks;
        this.callback = callback;
    }
}
