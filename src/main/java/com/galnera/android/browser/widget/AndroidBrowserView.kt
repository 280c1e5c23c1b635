/*
 * A WebView subclass that sets up its own settings and clients when built, loads pages with
 * configured query parameters appended, and follows a host lifecycle to pause, resume and tear
 * itself down. Downloads the page starts go through onDownloadStart, which saves the request in
 * downloadInfo and shows either a confirmation dialog or a storage-permission dialog. The
 * permission answer must be passed back through onRequestPermissionsResult, which then starts the
 * saved download. Activity results and permission results are forwarded to the current chrome
 * client first.
 */
package com.galnera.android.browser.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galnera.android.browser.R
import download.DownloadInfo
import download.DownloadManagerHelper
import download.DownloadTask
import kotlin.jvm.JvmOverloads

@SuppressLint("SetJavaScriptEnabled")
open class AndroidBrowserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyleAttr, defStyleRes), LifecycleEventObserver, DownloadListener {

    companion object {
        /**
         * Permission requests made by this view use this code, and onRequestPermissionsResult only
         * starts a download when it sees it.
         */
        const val DOWNLOAD_FILE_REQUEST_CODE = 8641
        const val SELECT_FILE_REQUEST_CODE = 8642
        const val SELECT_FILE_FINISH_CODE = 8643
    }

    /**
     * Holds the most recent download request so it can still be started after the asynchronous
     * permission callback; each new download replaces it.
     */
    private var downloadInfo: DownloadInfo? = null

    /**
     * These mirror whatever was last handed to the super setters, so later calls such as
     * onActivityResult reach the custom client.
     */
    var webViewClient: BrowserViewClient? = null
    var webChromeClient: BrowserChromeClient? = null

    /**
     * URLs are added by pushPage and removed from the end by popPage; releaseResources empties the
     * list.
     */
    private val pageStack = mutableListOf<String>()

    init {
        settings.apply {
            setAllowFileAccess(true)
            setGeolocationEnabled(true)
            setJavaScriptEnabled(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            setLoadsImagesAutomatically(true)
            setDomStorageEnabled(true)
            setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        // The chrome client and view client both receive this view, so they are built only after
        // the settings above are applied.
        setBrowserChromeClient(BrowserChromeClient(this))
        setBrowserViewClient(BrowserViewClient(this))
        setDownloadListener(this)

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    /**
     * Set by loadUrl to the URL as passed in, before any query parameters are appended.
     */
    var referer: String? = ""
    var httpHeaders = mutableMapOf<String, String>()
    /**
     * Each pair is appended to every URL loaded through loadUrl.
     */
    var requestParameter = mutableMapOf<String, String>()

    @Deprecated("请使用 {@link BrowserViewClient}", ReplaceWith("super.setWebViewClient(client)"))
    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
    }

    @Deprecated("请使用 {@link BrowserChromeClient}", ReplaceWith("super.setWebChromeClient(client)"))
    override fun setWebChromeClient(client: WebChromeClient?) {
        super.setWebChromeClient(client)
    }

    fun setBrowserViewClient(client: BrowserViewClient?) {
        this.webViewClient = client
        // The framework setter takes a non-null client, so a null argument installs a plain
        // WebViewClient while the field stays null.
        super.setWebViewClient(client ?: WebViewClient())
    }

    fun setBrowserChromeClient(client: BrowserChromeClient?) {
        super.setWebChromeClient(client)
        this.webChromeClient = client
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        // The map passed in replaces the stored headers, so the one-argument overload leaves
        // httpHeaders empty.
        httpHeaders = additionalHttpHeaders
        super.loadUrl(appendRequestParameters(url), additionalHttpHeaders)
        referer = url
    }

    override fun loadUrl(url: String) {
        // the two-argument overload appends the request parameters itself
        loadUrl(url, mutableMapOf())
    }

    private fun appendRequestParameters(url: String): String {
        if (requestParameter.isEmpty()) {
            return url
        }
        val uriBuilder = Uri.parse(url).buildUpon()
        for ((key, value) in requestParameter) {
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * The view pauses on ON_STOP rather than ON_PAUSE, so it keeps running while its host is only
     * partly hidden.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // 页面恢复时
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }
            // 页面进入后台时
            Lifecycle.Event.ON_STOP -> {
                onPause()
            }
            // 页面销毁时
            Lifecycle.Event.ON_DESTROY -> {
                releaseResources()
            }
            else -> {
            }
        }
    }

    /**
     * Loading is stopped and the clients are detached before destroy, which comes last because the
     * WebView cannot be used after it.
     */
    private fun releaseResources() {
        stopLoading()
        clearHistory()
        setBrowserChromeClient(null)
        setBrowserViewClient(null)
        pageStack.clear()
        removeAllViews()
        destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        webChromeClient?.onActivityResult(requestCode, resultCode, data)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        webChromeClient?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This uses the downloadInfo saved by the latest onDownloadStart, after the chrome client
        // has seen the same result.
        if (requestCode == DOWNLOAD_FILE_REQUEST_CODE && grantResults.isNotEmpty()) {
            val downloadTask = DownloadTask(downloadInfo)
            DownloadManagerHelper.getInstance().download(context, downloadTask)
        }
    }


    // --- 历史记录 ---
    private fun pushPage(url: String) {
        pageStack.add(url)
    }

    /**
     * The url argument is not read; the last entry is removed, and an empty list is left as it is.
     */
    private fun popPage(url: String) {
        if (pageStack.size >= 1) {
            pageStack.removeAt(pageStack.size - 1)
        }
    }

    override fun canGoBack(): Boolean {
        return super.canGoBack()
    }

    override fun canGoForward(): Boolean {
        return super.canGoForward()
    }

    // --- 下载监听 ---
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // A null URL gives nothing to download, so no dialog is shown.
        url ?: return
        val context = context

        // The download is sent without a referer, even when this view has one.
        val info = DownloadInfo().apply {
            this.url = url
            this.userAgent = userAgent
            this.contentDisposition = contentDisposition
            this.mimeType = mimetype
            this.contentLength = contentLength
        }
        // Saved before any dialog so that the permission path can start this same download later.
        downloadInfo = info

        val hasWritePermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        val hasReadPermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

        val needPermissions = mutableListOf<String>()
        // With both permissions already granted, the user confirms a dialog showing the file name
        // and, when sizeInMb is above zero, the size; OK starts the download at once.
        if (hasWritePermission && hasReadPermission) {
            val dialog = AlertDialog.Builder(context)
            val fileName = info.fileName
            val contentSize = info.sizeInMb
            val dialogText =
                if (contentSize > 0) fileName + context.getString(R.string.file_size, contentSize) else fileName
            dialog.setMessage(dialogText)
            dialog.setTitle(context.getString(R.string.file_name))
            dialog.setPositiveButton(context.getString(R.string.ok)) { dialog, which ->
                startDownload(info, context, dialog, which)
            }
            dialog.setNegativeButton(R.string.cancel, null)
            dialog.show()
        } else {
            // In this branch at least one permission is missing, so the list is never empty and
            // the permission dialog is always shown.
            if (!hasReadPermission) {
                needPermissions += Manifest.permission.READ_EXTERNAL_STORAGE
            }
            if (!hasWritePermission) {
                needPermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

            if (needPermissions.isNotEmpty()) {
                val dialog = AlertDialog.Builder(context)
                var dialogText = info.fileName
                if (info.sizeInMb > 0) {
                    dialogText += context.getString(
                        R.string.file_size,
                        info.sizeInMb
                    )
                }
                dialog.setMessage(dialogText)
                dialog.setTitle(context.getString(R.string.save_file_need_permission))
                dialog.setPositiveButton(context.getString(R.string.ok)) { dialog, which ->
                    requestStoragePermissions(context, needPermissions, dialog, which)
                }
                dialog.setNegativeButton(R.string.cancel, null)
                dialog.show()
            }
        }
    }

    private fun requestStoragePermissions(
        context: Context,
        needPermissions: List<String>,
        dialog: DialogInterface,
        which: Int
    ) {
        // Permissions can only be requested from an Activity, so any other context returns without
        // asking; the answer comes back under DOWNLOAD_FILE_REQUEST_CODE.
        val activity = context as? Activity ?: return
        ActivityCompat.requestPermissions(
            activity,
            needPermissions.toTypedArray(),
            DOWNLOAD_FILE_REQUEST_CODE
        )
    }

    private fun startDownload(
        downloadInfo: DownloadInfo,
        context: Context,
        dialog: DialogInterface,
        which: Int
    ) {
        // The dialog and button arguments are not read; the download is handed to the shared
        // DownloadManagerHelper instance.
        val downloadTask = DownloadTask(downloadInfo)
        DownloadManagerHelper.getInstance().download(context, downloadTask)
    }
}
