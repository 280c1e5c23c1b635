/*
 * No-op implementation of ITaskCompletedListener, so subclasses override only the callbacks they
 * need.
 */
package com.galnera.component.launch.task

open class OnTaskCompletedListener : ITaskCompletedListener {

    override fun onSyncTaskCompleted() {
    }

    override fun onAsyncTaskCompleted() {
    }

    override fun onTaskCompleted() {
    }
}
