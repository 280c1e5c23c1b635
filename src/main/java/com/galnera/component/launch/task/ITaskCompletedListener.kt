/*
 * Callbacks for when synchronous, asynchronous, or all launch tasks complete.
 */
package com.galnera.component.launch.task

interface ITaskCompletedListener {

    fun onSyncTaskCompleted()

    fun onAsyncTaskCompleted()

    fun onTaskCompleted()
}
