/*
 * Shows an explanation dialog before a permission request, picking one message by the first
 * matching group in the order camera, storage, calendar. awaitExplanation suspends the caller and
 * hands its continuation to small listener classes, which resume it when a button is pressed or
 * the dialog is cancelled. showExplanation does the same work with a PermissionCallback instead of
 * a coroutine. Both proceed at once when no listed permission is present.
 */
package com.galnera.base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.galnera.R
import com.galnera.pro.widget.ProCommonDialog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PermissionExplainHelper {

    // Shows the explanation dialog; resumes normally on confirm or when there is nothing to explain,
    // and with an exception when the user cancels.
    suspend fun awaitExplanation(context: Context, permissions: Array<String>) {
        // Only the first matching branch counts, so an array holding both CAMERA and READ_CALENDAR
        // shows only the camera text.
        val explainText = when {
            permissions.contains(android.Manifest.permission.CAMERA) -> R.string.pro_permission_explain_camera
            permissions.contains(android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permissions.contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) -> R.string.pro_permission_explain_storage
            permissions.contains(android.Manifest.permission.READ_CALENDAR) ||
                permissions.contains(android.Manifest.permission.WRITE_CALENDAR) -> R.string.pro_permission_explain_calendar
            else -> null
        }

        // The continuation is left pending while the dialog is up, and one of the three listeners
        // below resumes it.
        suspendCancellableCoroutine<Unit> { continuation ->
            val dialog = explainText?.let {
                ProCommonDialog.Builder(context)
                    .setTitleRes(R.string.pro_permission_explain_title)
                    .setMessageRes(explainText)
                    .setCloseVisibility(View.GONE)
                    .setNegativeButton(R.string.cancel, CancelClickListener(continuation))
                    .setPositiveButton(R.string.pro_permission_explain_positive, PositiveClickListener(continuation))
                    .setOnCancelListener(CancelListener(continuation))
                    .create()
                    .also { it.showDialog() }
            }

            // A null explainText makes the let block return null, so no dialog exists and the
            // caller resumes without waiting.
            if (dialog == null) {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * In this version onConfirmed is called only from the positive button or when nothing matches;
     * on cancel the callback receives nothing.
     */
    fun showExplanation(context: Context, permissions: Array<String>, callback: PermissionCallback) {
        val explainText = when {
            permissions.contains(Manifest.permission.CAMERA) -> R.string.pro_permission_explain_camera
            permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> R.string.pro_permission_explain_storage
            permissions.contains(Manifest.permission.READ_CALENDAR) ||
                permissions.contains(Manifest.permission.WRITE_CALENDAR) -> R.string.pro_permission_explain_calendar
            else -> null
        }

        var dialog: ProCommonDialog? = null
        if (explainText != null) {
            dialog = ProCommonDialog.Builder(context)
                .setTitleRes(R.string.pro_permission_explain_title)
                .setMessageRes(explainText)
                .setCloseVisibility(View.GONE)
                .setNegativeTextRes(R.string.cancel)
                .setPositiveButton(R.string.pro_permission_explain_positive) { _, _ ->
                    ProCommonDialog.dismissCurrentDialog()
                    // The dialog is dismissed before onConfirmed runs, so the callback starts with
                    // it already closed.
                    callback.onConfirmed()
                }.create()

            dialog.showDialog()
        }

        // Nothing to explain: proceed straight away
        if (dialog == null) {
            callback.onConfirmed()
        }
    }

    /**
     * Resumes with an exception, so the awaitExplanation call throws and the caller must catch it
     * to handle a decline.
     */
    private class CancelClickListener(
        private val continuation: CancellableContinuation<Unit>
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            ProCommonDialog.dismissCurrentDialog()
            continuation.resumeWithException(Throwable())
        }
    }

    private class PositiveClickListener(
        private val continuation: CancellableContinuation<Unit>
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            ProCommonDialog.dismissCurrentDialog()
            continuation.resume(Unit)
        }
    }

    /**
     * Handles a cancel that does not come from a button, and rejects the continuation just as the
     * negative button does.
     */
    private class CancelListener(
        private val continuation: CancellableContinuation<Unit>
    ) : DialogInterface.OnCancelListener {

        override fun onCancel(dialog: DialogInterface?) {
            continuation.resumeWithException(Throwable())
        }
    }

    interface PermissionCallback {
        fun onConfirmed()
    }

    /**
     * Each call builds a new helper; no state is shared between instances.
     */
    companion object {
        @JvmStatic
        fun getInstance() = PermissionExplainHelper()
    }
}
