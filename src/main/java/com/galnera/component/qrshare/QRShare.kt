/*
 * Downloads a QR code image and then either shares it to a social platform through ShareHelper or
 * copies it into the device's public pictures gallery. Each panel call builds a bottom sheet
 * dialog. A platform tap or the save-to-gallery tap yields a QRShareConfig, which passes a storage
 * permission check before onClickShare downloads the file. The download runs on an IO thread,
 * delivers on the main thread and stops when the activity is destroyed. The start, error and
 * completed hooks fire along the way, while the per-call QRListener fires only after a share
 * result or a successful gallery save.
 */
package com.galnera.component.qrshare

import android.Manifest
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseActivity
import com.galnera.base.PermissionDelegate
import com.galnera.common.Toasts
import com.galnera.component.rxextension.SubscriberExtension
import com.galnera.umeng.ShareHelper
import com.galnera.utils.MediaFileUtils
import com.galnera.utils.Utils
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.FileConvert
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import com.trello.rxlifecycle.android.ActivityEvent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission
import com.yanzhenjie.permission.PermissionListener
import java.io.File
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The constructor's qrCodeUrl is the image that onClickShare downloads; the URL passed to
 * showSharePanelWithStyle only goes to the dialog's showQrCode.
 */
class QRShare(private val activity: BaseActivity, private val qrCodeUrl: String) {

    /**
     * Optional hooks shared by every share started from this instance; completed and
     * download-error calls arrive on the main thread, but an empty-URL error is reported
     * synchronously on the caller's thread.
     */
    var onStartListener: QRShareStartListener? = null
    var onErrorListener: QRShareErrorListener? = null
    var onCompletedListener: QRShareCompletedListener? = null

    companion object {
        /**
         * Downloaded images are written here under a millisecond-timestamp name; the path is read
         * once, when the companion is initialised.
         */
        val DOWNLOAD_FOLDER = MediaFileUtils.picturesDir.absolutePath
        /**
         * onSucceed compares against this code, so a grant result carrying another request code
         * does not start a share.
         */
        private const val REQUEST_CODE_PERMISSION_STORAGE = 8888
    }

    fun showSharePanel() {
        showSharePanel(null)
    }

    /**
     * Shows the panel without a QR preview, since showQrCode is not called.
     */
    fun showSharePanel(listener: QRListener? = null) {
        createDialog(listener).show()
    }

    /**
     * 显示二维码分享弹窗
     *
     * @param qrCodeUrl 二维码 URL
     */
    fun showSharePanelWithStyle(qrCodeUrl: String?) {
        showSharePanelWithStyle(qrCodeUrl, null, null)
    }

    /**
     * 显示二维码分享弹窗
     *
     * @param qrCodeUrl  二维码 URL
     * @param qrCodeText 二维码标注
     */
    fun showSharePanelWithStyle(qrCodeUrl: String?, qrCodeText: String?) {
        showSharePanelWithStyle(qrCodeUrl, qrCodeText, null)
    }

    /**
     * 显示二维码分享弹窗
     *
     * @param qrCodeUrl  二维码 URL
     * @param qrCodeText 二维码标注
     * @param listener   分享结果回调
     */
    fun showSharePanelWithStyle(qrCodeUrl: String?, qrCodeText: String? = null, listener: QRListener? = null) {
        // The dialog must exist before showQrCode, and the preview is set before show.
        val dialog = createDialog(listener)
        dialog.showQrCode(qrCodeUrl, qrCodeText)
        dialog.show()
    }

    /**
     * Builds a fresh dialog per call with the gallery option always visible. A platform tap starts
     * the permission and share chain and then dismisses the dialog, while the gallery tap leaves
     * it open.
     */
    private fun createDialog(listener: QRListener? = null): ShareBottomDialog {
        return ShareBottomDialog(activity).apply {
            setSaveToGalleryVisible(true)
            setOnClickSharePlatformListener(OnClickSharePlatformListener { dialog, platform ->
                onClickShareWithCheckPermissions(QRShareConfig.getShareMediaConfig(platform, listener))
                // The download outlives the dialog, because it is bound to the activity's
                // lifecycle, not to this dialog.
                dialog.dismiss()
            })
            setQrShareListener(object : QrShareClickListener {
                override fun onClick() {
                    onClickShareWithCheckPermissions(QRShareConfig.getSaveToGalleryConfig(listener))
                }
            })
        }
    }

    /**
     * With WRITE_EXTERNAL_STORAGE already granted it shares at once. Otherwise PermissionDelegate
     * runs first, and only its go callback starts the AndPermission request. A grant continues to
     * onClickShare; a denial never shares.
     */
    private fun onClickShareWithCheckPermissions(shareConfig: QRShareConfig) {
        if (AndPermission.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onClickShare(shareConfig)
        } else {
            PermissionDelegate.newInstance().go(activity, Permission.STORAGE, object : PermissionDelegate.Callback { override fun go() {
                AndPermission.with(activity)
                        .requestCode(REQUEST_CODE_PERMISSION_STORAGE)
                        .permission(Permission.STORAGE)
                        .callback(object : PermissionListener {

                            override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
                                if (requestCode == REQUEST_CODE_PERMISSION_STORAGE) {
                                    onClickShare(shareConfig)
                                }
                            }

                            override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
                                // Skips any dialog once the activity is no longer alive.
                                if (!ActivityUtils.isActivityAlive(activity)) {
                                    return
                                }
                                // Only a permanent denial leads to the settings dialog; an
                                // ordinary denial ends silently.
                                if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                                    Utils.showDialogToSetting(activity,
                                            activity.getString(R.string.permissions_photo_title),
                                            activity.getString(R.string.permissions_photo_msg))
                                }
                            }
                        })
                        .rationale { _, rationale -> AndPermission.rationaleDialog(activity, rationale).show() }
                        .start()
            } })
        }
    }

    /**
     * Public entry that skips the permission check: it downloads first, then saves or shares the
     * local file.
     */
    fun onClickShare(shareConfig: QRShareConfig) {
        saveQRCodeImage(shareConfig, qrCodeUrl, object : DownloadCompletedListener(shareConfig) {
            override fun onCompleted(file: File) {
                // True only for configs from getSaveToGalleryConfig.
                if (shareConfig.isSaveToGallery) {
                    saveQRCodeImageToGallery(shareConfig, file)
                } else {
                    ShareHelper(activity)
                            .apply { setPlatform(shareConfig.shareMedia); setImageFile(file); setListener(object : QRUMShareResultListener() {

                                // Only onResult reaches the QRListener, because cancel and error
                                // are empty in QRUMShareResultListener.
                                override fun onResult(share_media: SHARE_MEDIA?) {
                                    shareConfig.listener?.onResult()
                                }
                            })
                            }.shareImage()
                }
            }
        })
    }

    /**
     * On Android 10 and above the file is read and written back through MediaFileUtils. Below that
     * it is copied into public Pictures and scanned. Any exception shows the error toast and skips
     * the QRListener.
     */
    private fun saveQRCodeImageToGallery(shareConfig: QRShareConfig, file: File) {
        try {
            // Keeps the downloaded file's timestamp name; this path is used only by the pre-Q
            // branch.
            val imagePath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath}/${file.name}"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // android 10 及以上
                val bitmap = MediaFileUtils.readExternalFileBytes(activity, file.name, null, null)
                MediaFileUtils.saveImage(activity, file.name, bitmap, null)
            } else {
                FileUtils.copy(file.absolutePath, imagePath)
                // The scan registers the copy as image/jpeg so the gallery lists it.
                MediaScannerConnection.scanFile(App.getInstance(), arrayOf(imagePath), arrayOf("image/jpeg"), null)
            }
            // Runs only when every save step above succeeded.
            shareConfig.listener?.onResult()
            Toasts.showShort(R.string.pro_common_image_save_to_gallery_success)
        } catch (e: Exception) {
            Toasts.showShort(R.string.make_image_error)
        }
    }

    /**
     * 保存二维码图片
     *
     * @param imageUrl 图片 url
     */
    private fun saveQRCodeImage(shareConfig: QRShareConfig, imageUrl: String?, listener: DownloadCompletedListener) {
        // A null or empty URL reports an error and starts no download, so the start hook is never
        // called.
        if (imageUrl.isNullOrEmpty()) {
            onErrorListener?.onCall(shareConfig, Throwable("图片 url 为空"))
            return
        }
        getDownloadQRCodeImageObservable(imageUrl)
                .doOnSubscribe { onStartListener?.onCall(shareConfig) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : SubscriberExtension<Response<File>?>() {

                    override fun onCall(response: Response<File>?) {
                        // A null body or a missing file counts as an error, and the follow-up
                        // listener is not called.
                        if (response?.body()?.exists() != true) {
                            onErrorListener?.onCall(shareConfig, Throwable("文件不存在"))
                            return
                        }
                        // The completed hook runs before the share or save step.
                        onCompletedListener?.onCall(shareConfig, response.body()!!)
                        listener.onCompleted(response.body()!!)
                    }

                    override fun onError(e: Throwable) {
                        // The base handler runs before the error hook is notified.
                        super.onError(e)
                        onErrorListener?.onCall(shareConfig, e)
                    }
                })
    }

    /**
     * The request runs only when subscribed; each call picks a new file name from the current time
     * in milliseconds.
     */
    private fun getDownloadQRCodeImageObservable(imageUrl: String): Observable<Response<File>> {
        return OkGo.get<File>(imageUrl)
                .converter(FileConvert(DOWNLOAD_FOLDER, "${System.currentTimeMillis()}.jpg"))
                .adapt(ObservableResponse())
    }

    /**
     * Empty start, cancel and error handlers, so subclasses implement only onResult.
     */
    private abstract class QRUMShareResultListener : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {

        }

        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        }
    }

    /**
     * Receives the downloaded file once it exists on disk.
     */
    abstract class DownloadCompletedListener(val shareConfig: QRShareConfig) {
        abstract fun onCompleted(file: File)
    }

    /**
     * Called with the config and the downloaded file after a successful download.
     */
    interface QRShareCompletedListener {
        fun onCall(shareConfig: QRShareConfig, file: File)
    }

    /**
     * Called for an empty URL, a missing file or a failed download.
     */
    interface QRShareErrorListener {
        fun onCall(shareConfig: QRShareConfig, e: Throwable?)
    }

    /**
     * Called when the download is subscribed.
     */
    interface QRShareStartListener {
        fun onCall(shareConfig: QRShareConfig)
    }

    /**
     * Called after a share result or a successful gallery save.
     */
    interface QRListener {
        fun onResult()
    }
}
