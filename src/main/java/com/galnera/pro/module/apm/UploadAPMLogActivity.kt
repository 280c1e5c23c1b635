/*
 * Shows a screen whose upload button sends collected APM logs through UploadManager. A tap first
 * checks connectivity, then starts an upload only while the MultiStateLayout shows content. That
 * layout state doubles as the "upload running" flag: it switches to loading when an upload starts
 * and back to content when all uploads finish or one fails. The completion and failure callbacks
 * hop to the UI thread with runOnUiThread before touching views.
 */
package com.galnera.pro.module.apm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.NetworkUtils
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.common.ToastHelper
import com.galnera.component.apm.upload.UploadManager
import com.galnera.databinding.ProActivityUploadApmLogBinding
import com.galnera.utils.viewclicks.ViewClickUtils
import com.galnera.widget.titlebar.SimpleTitleBarClickListener

class UploadAPMLogActivity : BaseVBActivity<ProActivityUploadApmLogBinding>() {

    companion object {
        /**
         * The JvmStatic annotation lets Java callers use UploadAPMLogActivity.start(context)
         * directly.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UploadAPMLogActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // Re-applies the status bar setup so it follows the newly selected theme.
        initStatusBar()
    }

    private fun initViews() {
        binding.titleBar.setOnClickMenuListener(object : SimpleTitleBarClickListener() {
            override fun onLeftClick() {
                // The left title-bar button behaves like the system back action.
                onBackPressed()
            }
        })
        // The debounce filters rapid repeated taps, and the state check in uploadLog also blocks
        // overlapping uploads.
        ViewClickUtils.setDefaultDebouncedClickListener(binding.tvUpload) { uploadLog() }
    }

    private fun uploadLog() {
        // With no connection the method only shows a toast. The state is left as content, so the
        // user can simply tap again.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showShortRes(R.string.generic_check)
            return
        }
        // Only start an upload when no other one is in progress
        if (binding.multiStateLayout.state == MultiStateLayout.State.CONTENT) {
            UploadManager.getInstance().uploadLogs(object : UploadManager.ActionListener {
                override fun onEmpty() {
                    // There is nothing to upload, so the state stays content.
                    ToastHelper.showShortRes(R.string.pro_message_no_log)
                }

                override fun onStart() {
                    // Leaving the content state makes later taps skip the upload until a terminal
                    // callback restores it.
                    binding.multiStateLayout.setState(MultiStateLayout.State.LOADING, true)
                }

                override fun onAllUploadsComplete() {
                    runOnUiThread {
                        // Returning to content re-enables the upload button.
                        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                        ToastHelper.showShortRes(R.string.pro_message_upload_log_success)
                    }
                }

                // Per-file success is ignored, because only the overall completion is reported to
                // the user.
                override fun onUploadSuccess(filePath: String) {
                }

                override fun onUploadFailed(filePath: String) {
                    runOnUiThread {
                        // A single failed file resets the state and reports failure.
                        binding.multiStateLayout.setState(MultiStateLayout.State.CONTENT)
                        ToastHelper.showShortRes(R.string.pro_message_upload_log_failure)
                    }
                }

                // Progress counts are not shown on this screen.
                override fun onUploadProgress(index: Long, count: Long) {
                }
            })
        }
    }

}
