/*
 * Runs the given launch tasks one after another inside AsyncTask.doInBackground. Once all of them
 * return, it tells its listener from onPostExecute, which AsyncTask delivers on the main thread.
 */
package com.galnera.component.launch.async;

import android.os.AsyncTask;

import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.component.launch.task.ITaskCompletedListener;

import java.util.List;

public class AsyncTaskThread extends AsyncTask<Void, Void, Void> {

    private List<AbstractLaunchTask> mAsyncThreadTaskList;
    /**
     * Must be set before the background work finishes, or the completion event is not delivered.
     */
    private ITaskCompletedListener mOnTaskCompletedListener;

    private AsyncTaskThread() {
    }

    public AsyncTaskThread(List<AbstractLaunchTask> asyncThreadTaskList) {
        this.mAsyncThreadTaskList = asyncThreadTaskList;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (AbstractLaunchTask task : mAsyncThreadTaskList) {
            if (task == null) {
                continue;
            }

            // Each task still applies its own process filter before doing any work.
            task.execute();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (mOnTaskCompletedListener != null) {
            mOnTaskCompletedListener.onAsyncTaskCompleted();
        }
    }

    public void setOnTaskCompletedListener(ITaskCompletedListener listener) {
        this.mOnTaskCompletedListener = listener;
    }
}
