/*
 * Collects launch tasks, the application, the host process name and completion listeners, then
 * builds a TaskScheduler. The scheduler reports sync, async and overall completion through one
 * internal listener. build() wires that listener to callbackOnCompleted, so every registered
 * listener hears each event. Tasks read this same object back through LaunchScheduler at run time
 * to decide which process they may run in.
 */
package com.galnera.component.launch;

import android.app.Application;

import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.component.launch.task.ITaskCompletedListener;
import com.galnera.component.launch.task.OnTaskCompletedListener;

import java.util.ArrayList;
import java.util.List;

public class Configuration {

    /**
     * Handed by reference to each TaskScheduler, which filters it only in start(), so tasks added
     * or cleared after build() change what a not-yet-started scheduler runs.
     */
    private List<AbstractLaunchTask> mLaunchTaskList = new ArrayList<>();
    private Application mApplication;
    /**
     * Read when an event fires rather than when build() runs, so listeners added after build() are
     * still called.
     */
    private List<ITaskCompletedListener> mOnTaskCompletedListenerList = new ArrayList<>();
    private String mHostProcessName;

    public Configuration addTask(AbstractLaunchTask task) {
        mLaunchTaskList.add(task);
        return this;
    }

    public Configuration addTask(List<AbstractLaunchTask> launchTaskList) {
        mLaunchTaskList.addAll(launchTaskList);
        return this;
    }

    public Configuration clearTasks() {
        mLaunchTaskList.clear();
        return this;
    }

    public TaskScheduler build() {
        return new TaskScheduler(mLaunchTaskList, new ITaskCompletedListener() {
            @Override
            public void onTaskCompleted() {
                callbackOnCompleted(TaskStatus.ALL_TASK_COMPLETED);
            }

            @Override
            public void onAsyncTaskCompleted() {
                callbackOnCompleted(TaskStatus.ASYNC_TASK_COMPLETED);
            }

            @Override
            public void onSyncTaskCompleted() {
                callbackOnCompleted(TaskStatus.SYNC_TASK_COMPLETED);
            }
        });
    }

    public Configuration clearOnTaskCompletedListeners() {
        mOnTaskCompletedListenerList.clear();
        return this;
    }

    public Configuration addOnTaskCompletedListener(OnTaskCompletedListener listener) {
        mOnTaskCompletedListenerList.add(listener);
        return this;
    }

    /**
     * Compared with the current process name in AbstractLaunchTask.execute(); if it is left null,
     * that method throws, catches its own exception and never calls onExecute().
     */
    public Configuration setHostProcessName(String processName) {
        mHostProcessName = processName;
        return this;
    }

    public String getHostProcessName() {
        return mHostProcessName;
    }

    /**
     * Turns one status into the matching callback on every non-null listener, in the order the
     * listeners were added.
     */
    private void callbackOnCompleted(TaskStatus status) {
        if (mOnTaskCompletedListenerList == null) {
            return;
        }

        for (ITaskCompletedListener iTaskCompletedListener : mOnTaskCompletedListenerList) {
            if (iTaskCompletedListener == null) {
                continue;
            }

            switch (status) {
                case SYNC_TASK_COMPLETED:
                    iTaskCompletedListener.onSyncTaskCompleted();
                    break;
                case ASYNC_TASK_COMPLETED:
                    iTaskCompletedListener.onAsyncTaskCompleted();
                    break;
                case ALL_TASK_COMPLETED:
                    iTaskCompletedListener.onTaskCompleted();
                    break;

            }
        }
    }

    /* package */ void attachApplication(Application application) {
        // Until this is set, getApplication() returns null and AbstractLaunchTask.execute()
        // returns without running the task.
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    private enum TaskStatus {
        SYNC_TASK_COMPLETED,
        ASYNC_TASK_COMPLETED,
        ALL_TASK_COMPLETED,
    }
}
