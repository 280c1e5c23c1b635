/*
 * Bridges a WebView's JavaScript dialogs, geolocation prompts, fullscreen video and file uploads
 * to Android UI. Alert, confirm and prompt calls each show an AlertDialog that cannot be
 * cancelled, and return true so the page waits for the button that settles the JsResult. A file
 * upload first stores the page's callback and params, asks for storage permissions if needed, and
 * then opens a chooser that offers a content picker plus a camera or video capture target. The
 * hosting Activity must forward its permission and activity results to onRequestPermissionsResult
 * and onActivityResult, which use the stored callback and capture path to answer the page.
 */
package com.galnera.android.browser.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.galnera.android.browser.R
import com.galnera.android.browser.WebViewVideoPlay

import java.io.File
import java.io.IOException

open class BrowserChromeClient(private val webView: AndroidBrowserView) : WebChromeClient() {


    /**
     * Created on the first fullscreen request; shown and hidden custom views are passed to it
     * after the base WebChromeClient handling.
     */
    val webViewVideoPlay by lazy { WebViewVideoPlay(webView) }

    /**
     * Compared with Build.VERSION.SDK_INT to choose between a FileProvider Uri and a plain file
     * Uri.
     */
    private val VERSION_24 = 24

    /**
     * Upload callback kept between onShowFileChooser and the later permission or activity result;
     * it is set to null only when onActivityResult has nothing to deliver.
     */
    var callback: ValueCallback<Array<Uri>>? = null
    /**
     * Params of the latest upload request, replayed once the permission dialog returns.
     */
    var params: FileChooserParams? = null

    /**
     * Capture output path; the create methods set the absolute path, then the chooser setup
     * rewrites it with a "file:" prefix so onActivityResult can parse it as a Uri.
     */
    private var selectPhotoPath: String? = null


    /**
     * Returning true tells the WebView this client shows the dialog; as it cannot be cancelled,
     * only the OK button settles the result.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {

        val builder = AlertDialog.Builder(view.context)
        builder.setMessage(message).setCancelable(false)
        builder.setPositiveButton(view.context.getString(R.string.ok)) { dialog, which ->
            result.confirm()
        }
        builder.show()
        return true
    }

    /**
     * OK confirms and Cancel cancels, so the page's confirm() returns true or false to match.
     */
    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val builder = AlertDialog.Builder(view.context)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(view.context.getString(R.string.ok)) { _, _ ->
            result.confirm()
        }
        builder.setNegativeButton(view.context.getString(R.string.cancel)) { _, which ->
            result.cancel()
        }

        builder.show()
        return true
    }

    /**
     * The field starts with the page's default value, and OK returns whatever text it then holds;
     * for example, a default of "abc" left untouched returns "abc".
     */
    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        val builder = AlertDialog.Builder(view.context)
        val editText = EditText(view.context)
        editText.text.append(defaultValue)
        Editable.Factory.getInstance()
        builder.setTitle(message)
        builder.setView(editText)
        builder.setCancelable(false)
        builder.setPositiveButton(view.context.getString(R.string.ok)) { dialog, which ->
            result.confirm(editText.text.toString())
        }
        builder.setNegativeButton(view.context.getString(R.string.cancel)) { dialog, which -> result.cancel() }
        builder.show()

        return true
    }


    /**
     * The third argument true asks the WebView to retain the choice for this origin, so later
     * requests from it reuse the answer.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        val builder = AlertDialog.Builder(webView.context)
        builder.setMessage(R.string.web_location_permission_title).setCancelable(false)
        builder.setPositiveButton(R.string.web_location_permission_allow) { dialog, _ -> callback.invoke(origin, true, true) }
        builder.setNegativeButton(R.string.web_location_permission_reject) { dialog, _ -> callback.invoke(origin, false, true) }
        builder.show()
    }


    /**
     * The chooser opens only when both storage permissions are granted; otherwise just the missing
     * ones are requested, and the stored callback and params are resumed from
     * onRequestPermissionsResult.
     */
    override fun onShowFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {

        val context = webView.context
        val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) //写入外部存储权限
        val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) //读取外部存储权限
        var result = writePermission == PackageManager.PERMISSION_GRANTED
        result = result and (readPermission == PackageManager.PERMISSION_GRANTED)
        var request = mutableListOf<String>()

        // Stored before branching so that the permission path and the activity result both answer
        // this same page request.
        this.callback = callback
        this.params = params

        if (result) onShowFileChooser(context as? Activity, params, callback)
        else {
            if (readPermission == PackageManager.PERMISSION_DENIED) {
                request.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (writePermission == PackageManager.PERMISSION_DENIED) {
                request.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // When the context is not an Activity no permission can be requested, so the page
            // receives null at once and the upload ends.
            if (!request.isEmpty()) {
                (context as? Activity)?.let {
                    ActivityCompat.requestPermissions(it, request.toTypedArray(), 8642)
                } ?: callback.onReceiveValue(null)
            }

        }
        // Always true, so the WebView waits for the callback instead of using its own chooser.
        return true
    }

    /**
     * The base call runs first, then the view and its callback go to the video helper that
     * presents fullscreen playback.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        webViewVideoPlay.onShowCustomView(view, callback)
    }


    /**
     * Mirrors onShowCustomView so the video helper can leave fullscreen.
     */
    override fun onHideCustomView() {
        super.onHideCustomView()
        webViewVideoPlay.onHideCustomView()
    }

    /**
     * Request code 8642 matches the one used in onShowFileChooser; any non-empty result reopens
     * the chooser with the stored params and callback.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (8642 == requestCode && grantResults.isNotEmpty()) {
            onShowFileChooser(webView.context as? Activity, params, callback)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8643 matches startActivityForResult in the private onShowFileChooser. Only the single
        // data Uri, or else the capture output file, is read, so a multiple selection delivers
        // no Uri here.
        if (8643 == requestCode) {
            // Tracks whether the page already got an answer, so the final fallback sends null only
            // when nothing was delivered.
            var isReceived = false
            data?.let { data ->
                data.data?.let { uri ->
                    callback?.run {
                        val realPath = arrayOf<Uri>(uri)
                        onReceiveValue(realPath)
                        isReceived = true
                    }
                }
            }

            // Falls back to the capture file only when the intent carried no Uri and no clip data,
            // as when a camera app writes to EXTRA_OUTPUT and returns RESULT_OK with an empty
            // intent.
            if (!isReceived && resultCode == Activity.RESULT_OK && data?.clipData == null) {
                selectPhotoPath?.let { path ->
                    callback?.onReceiveValue(arrayOf(Uri.parse(path)))
                    isReceived = true
                }
            }

            // Null ends the page's upload request, and the stored callback is then dropped.
            if (!isReceived) {
                callback?.onReceiveValue(null)
                callback = null
            }
        }
    }


    private fun onShowFileChooser(activity: Activity?, params: WebChromeClient.FileChooserParams?, callback: ValueCallback<Array<Uri>>?) {
        if (params == null || activity == null) {
            callback?.onReceiveValue(null)
            return
        }
        val acceptTypes = params.acceptTypes
        var type = if (acceptTypes.isNullOrEmpty()) null else acceptTypes[0]
        val isVideo = "video/*" == type
        var chooseImageIntent: Intent? = Intent(if (isVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE)  //图片类型
        // Capture is offered only when some app can handle it; if the output file cannot be made,
        // the capture intent becomes null and only the content picker remains.
        if (chooseImageIntent?.resolveActivity(webView.context.packageManager) != null) {
            val imageFile = try {
                val file = if (isVideo) {
                    //create the file where the video should go
                    createVideoFile()
                } else {
                    //create the file where the photo should go
                    createImageFile()
                }
                chooseImageIntent.putExtra("PhotoPath", selectPhotoPath)
                file
            } catch (ex: Exception) { /* error occurred while creating the file. */
                null
            }
            // Continue only if the File was successfully created
            chooseImageIntent = if (imageFile == null) {
                null
            } else {
                // Replaces the plain path the create method stored with its "file:" form.
                selectPhotoPath = "file:" + imageFile.absolutePath
                chooseImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(webView.context, imageFile))
            }
        }
        // With CATEGORY_OPENABLE only items that can be opened as streams are listed. For example,
        // acceptTypes ["image/png"] sets type "image/png", while no accept type allows any type
        // but suggests images and videos.
        val mediaSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        mediaSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        if (!type.isNullOrEmpty()) {
            mediaSelectionIntent.type = type
        } else {
            mediaSelectionIntent.type = "*/*"
            mediaSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        }

        // Empty when capture is unavailable, so the chooser then shows only the content picker.
        var arrayOf = if (chooseImageIntent == null) arrayOf<Intent>() else arrayOf(chooseImageIntent)
        val chooser = Intent(Intent.ACTION_CHOOSER)
        chooser.putExtra(Intent.EXTRA_INTENT, mediaSelectionIntent)
        chooser.putExtra(Intent.EXTRA_TITLE, "选择图片")
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf)
        // Request code 8643 must match the check in onActivityResult.
        activity?.startActivityForResult(chooser, 8643)
    }


    /**
     * From API 24 a FileProvider content Uri is used, since file Uris passed to other apps raise
     * an exception there; the method is open so subclasses can change this.
     */
    open fun getUriForFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= VERSION_24) {
            getUriForFile24(context, file)
        } else Uri.fromFile(file)
    }

    open fun getUriForFile24(context: Context, file: File): Uri {
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared for this app.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    /**
     * Makes an empty .png in a cache subfolder, named by the current time in milliseconds. It
     * returns null only if the folder cannot be made; if createNewFile fails, the error is printed
     * and the File is still returned.
     */
    private fun createImageFile(): File? {
        val directory = File("${webView.context.cacheDir.absolutePath}/web_view_image_cache")
        if (!directory.exists() && !directory.mkdirs()) return null
        val fileName = directory.path + File.separator + System.currentTimeMillis() + ".png"
        val tempFile = File(fileName)
        selectPhotoPath = tempFile.absolutePath
        if (!tempFile.exists())
            try {
                tempFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        return tempFile
    }

    /**
     * 拍摄视频，创建临时file
     */
    private fun createVideoFile(): File? {
        // Same steps as createImageFile, but in a separate cache folder and with an .mp4 name.
        val directory = File(webView.context.cacheDir.absolutePath + "/web_view_cache")
        if (!directory.exists())
            if (!directory.mkdirs())
                return null
        val fileName = directory.path + File.separator + System.currentTimeMillis() + ".mp4"
        val tempFile = File(fileName)

        selectPhotoPath = tempFile.absolutePath
        if (!tempFile.exists())
            try {
                tempFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        return tempFile
    }

}
