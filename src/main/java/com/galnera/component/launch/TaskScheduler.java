/*
 * Splits the configured tasks by work thread, hands the async ones to an AsyncTaskThread and then
 * runs the main-thread ones in order on the calling thread. Two flags record which side has
 * finished. Each side fires its own callback, and also fires the overall one when it finds both
 * flags set.
 */
package com.galnera.component.launch;

import com.galnera.component.launch.async.AsyncTaskThread;
import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.component.launch.task.ITaskCompletedListener;
import com.galnera.component.launch.task.OnTaskCompletedListener;

import java.util.ArrayList;
import java.util.List;

public class TaskScheduler {

    private List<AbstractLaunchTask> mLaunchTaskList;
    private ITaskCompletedListener mListener;
    private boolean mSyncTaskCompleted;
    private boolean mAsyncTaskCompleted;

    /*package*/ TaskScheduler(List<AbstractLaunchTask> launchTaskList) {
        this(launchTaskList, null);
    }

    /*package*/ TaskScheduler(List<AbstractLaunchTask> launchTaskList, ITaskCompletedListener listener) {
        this.mLaunchTaskList = launchTaskList;
        this.mListener = listener;
    }

    public void start() {
        List<AbstractLaunchTask> asyncList = getAsyncThreadTaskList();
        // getTaskListByThread returns null only when the whole task list is null; an empty async
        // list still starts the background task, which then reports completion after running
        // nothing.
        if (asyncList != null) {
            AsyncTaskThread asyncTaskThread = new AsyncTaskThread(asyncList);
            asyncTaskThread.setOnTaskCompletedListener(new OnTaskCompletedListener() {
                @Override
                public void onAsyncTaskCompleted() {
                    super.onAsyncTaskCompleted();
                    mAsyncTaskCompleted = true;
                    if (mListener != null) {
                        mListener.onAsyncTaskCompleted();
                        // The async flag was just set, so the overall callback here depends only
                        // on whether the main-thread side has already finished.
                        if (mAsyncTaskCompleted && mSyncTaskCompleted) {
                            mListener.onTaskCompleted();
                        }
                    }
                }
            });
            asyncTaskThread.execute();
        } else {
            // With no task list at all, neither callback fires; the flag only keeps the other
            // side's check consistent.
            mAsyncTaskCompleted = true;
        }

        List<AbstractLaunchTask> mainList = getMainThreadTaskList();
        if (mainList != null) {
            for (AbstractLaunchTask task : mainList) {
                if (task == null) {
                    continue;
                }

                task.execute();
            }

            // execute() catches exceptions itself, so one failing task does not end the loop and
            // the flag is set after every main-thread task has returned.
            mSyncTaskCompleted = true;
            if (mListener != null) {
                mListener.onSyncTaskCompleted();
                if (mAsyncTaskCompleted && mSyncTaskCompleted) {
                    mListener.onTaskCompleted();
                }
            }

        } else {
            mSyncTaskCompleted = true;
        }
    }

    private List<AbstractLaunchTask> getAsyncThreadTaskList() {
        return getTaskListByThread(DispatchThread.ASYNC_THREAD);
    }

    private List<AbstractLaunchTask> getMainThreadTaskList() {
        return getTaskListByThread(DispatchThread.MAIN_THREAD);
    }

    private List<AbstractLaunchTask> getTaskListByThread(@DispatchThread int thread) {
        if (mLaunchTaskList == null) {
            return null;
        }

        List<AbstractLaunchTask> taskList = new ArrayList<>();
        for (AbstractLaunchTask task : mLaunchTaskList) {
            if (task == null) {
                continue;
            }

            // Compares the raw int from getWorkThread(), so a task holding any value other than
            // the two constants lands in neither list and never runs.
            if (thread == task.getWorkThread()) {
                taskList.add(task);
            }
        }
        return taskList;
    }
}
