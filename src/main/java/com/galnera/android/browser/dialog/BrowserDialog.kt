/*
 * Shows a cancelable alert with the given title and message; both buttons have empty handlers, so
 * either one only dismisses the dialog.
 */
package com.galnera.android.browser.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

object BrowserDialog {
    fun showDialog(context: Context, title: String, message: String) {
        AlertDialog.Builder(context).apply {
            setMessage(message)
            setCancelable(true)
            setTitle(title)
            setPositiveButton("确定") { _, _ ->

            }
            setNegativeButton("不了") { _, _ ->

            }
            show()
        }
    }
}
