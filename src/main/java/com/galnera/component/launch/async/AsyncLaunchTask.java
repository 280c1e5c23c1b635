/*
 * Runs a list of launch tasks one after another on an AsyncTask worker thread, skipping nulls,
 * then calls the listener's onAsyncCompleted from onPostExecute on the main thread.
 */
package com.galnera.component.launch.async;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import app.launch.ProcessLaunchTask;
import startup.TaskCallback;

import java.util.List;

public class AsyncLaunchTask extends AsyncTask<Void, Void, Void> {

    private List<ProcessLaunchTask> tasks;
    private TaskCallback listener;

    private AsyncLaunchTask() {
    }

    public AsyncLaunchTask(@NonNull List<ProcessLaunchTask> tasks) {
        this.tasks = tasks;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (ProcessLaunchTask task : tasks) {
            if (task == null) {
                continue;
            }
            task.runIfMatchingProcess();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only the listener set by the time onPostExecute runs is called; with none, completion
        // goes unreported.
        if (listener != null) {
            listener.onAsyncCompleted();
        }
    }

    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }
}
