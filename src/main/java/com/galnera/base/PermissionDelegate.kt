/*
 * Shows an explanation dialog before a permission request and then lets the caller go on. The
 * dialog text depends on which permissions are asked for. The callback form calls go() only from
 * the positive button, or at once when no explanation applies. The suspend form returns on the
 * positive button and throws on the negative button or on cancel. Both forms pick the message the
 * same way.
 */
package com.galnera.base

import android.Manifest
import android.content.Context
import android.view.View
import com.galnera.R
import com.galnera.pro.widget.ProCommonDialog
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PermissionDelegate {
    companion object {
        @JvmStatic
        fun newInstance(): PermissionDelegate {
            return PermissionDelegate()
        }
    }

    interface Callback {
        fun go()
    }

    fun go(context: Context, permissions: Array<String>, callback: Callback) {
        // The checks run in order: camera, then storage, then calendar. Only the first matching
        // group sets the message, so CAMERA plus READ_CALENDAR shows only the camera text. Any
        // other permission set gives null and no dialog.
        val message: Int? = if (permissions.contains(Manifest.permission.CAMERA)) {
            R.string.pro_permission_explain_camera
        } else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            R.string.pro_permission_explain_storage
        } else if (permissions.contains(Manifest.permission.READ_CALENDAR) || permissions.contains(
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            R.string.pro_permission_explain_calendar
        } else {
            null
        }
        var dialog: ProCommonDialog? = null
        message?.let {
            // Only the negative text is set here, with no listener, so the callback is reached
            // only through the positive button.
            dialog = ProCommonDialog.Builder(context).setTitleRes(R.string.pro_permission_explain_title).setMessageRes(it)
                .setCloseVisibility(View.GONE).setNegativeTextRes(R.string.cancel)
                .setPositiveButton(R.string.pro_permission_explain_positive) { _, _ ->
                    ProCommonDialog.dismissCurrentDialog()
                    callback.go()
                }.create()
            dialog?.showDialog()
        }
        // The dialog is still null when no message matched, so the caller goes on straight away.
        if (dialog == null) {
            callback.go()
        }
    }

    /**
     * A bare Throwable signals refusal, so callers must catch it to tell a declined explanation
     * from a normal return.
     */
    suspend fun go(context: Context, permissions: Array<String>) {
        val message: Int? = if (permissions.contains(Manifest.permission.CAMERA)) {
            R.string.pro_permission_explain_camera
        } else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            R.string.pro_permission_explain_storage
        } else if (permissions.contains(Manifest.permission.READ_CALENDAR) || permissions.contains(
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            R.string.pro_permission_explain_calendar
        } else {
            null
        }
        // The coroutine stays suspended until a button or cancel resumes it.
        suspendCancellableCoroutine<Unit> { continuation ->
            var dialog: ProCommonDialog? = null
            message?.let {
                dialog = ProCommonDialog.Builder(context).setTitleRes(R.string.pro_permission_explain_title)
                    .setMessageRes(message).setCloseVisibility(View.GONE)
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        ProCommonDialog.dismissCurrentDialog()
                        continuation.resumeWithException(Throwable())
                    }.setPositiveButton(R.string.pro_permission_explain_positive) { _, _ ->
                        ProCommonDialog.dismissCurrentDialog()
                        continuation.resume(Unit)
                    }.setOnCancelListener {
                        continuation.resumeWithException(Throwable())
                    }.create()
                dialog?.showDialog()
            }
            if (dialog == null) {
                // With no explanation needed, this resumes at once and never shows a dialog.
                continuation.resume(Unit)
            }
        }
    }
}
