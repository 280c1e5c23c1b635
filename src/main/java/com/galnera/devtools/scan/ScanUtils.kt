/*
 * Wraps Huawei Scan Kit for two paths: scanning with the camera and handling the activity result,
 * or decoding an image the user picked. launchScan and handleScanResult share one request code, so
 * the caller's onActivityResult must forward to handleScanResult. createBitmap loads a content Uri
 * into a Bitmap that withBitmap then decodes.
 */
package com.galnera.devtools.scan

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.ObjectUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.galnera.devtools.R

/**
 * 扫描工具类（Huawei Scan Kit）
 */
class ScanUtils {

    companion object {

        private const val REQUEST_CODE_SCAN = 1001

        /** 调起 Scan Kit 扫描页面 */
        @JvmStatic
        fun launchScan(activity: Activity) {
            // Camera scanning recognises only QR and Codabar codes, while withBitmap looks for QR
            // and DataMatrix.
            ScanUtil.startScan(
                activity,
                REQUEST_CODE_SCAN,
                HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.CODABAR_SCAN_TYPE).create()
            )
        }

        /** 处理扫描结果 */
        @JvmStatic
        fun handleScanResult(context: Context, requestCode: Int, resultCode: Int, data: Intent, devScanResultListener: DevScanResultListener?) {
            // resultCode is not checked; a dialog is shown only when the request code matches and
            // a SCAN_RESULT extra is present.
            if (requestCode == REQUEST_CODE_SCAN) {
                val hmsScan: HmsScan? = data.getParcelableExtra("SCAN_RESULT")
                if (hmsScan != null) {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.scan_result)
                        .setMessage(hmsScan.showResult)
                        .setOnDismissListener { (context as Activity).onBackPressed() }
                        .setPositiveButton(R.string.copy_string) { _, _ -> devScanResultListener?.copy(hmsScan.showResult) }
                        .setNegativeButton(context.getString(R.string.scan_browser_open)) { _, _ -> devScanResultListener?.browser(hmsScan.showResult) }
                        .setNeutralButton(context.getString(R.string.scan_router_open)) { _, _ -> devScanResultListener?.route(hmsScan.showResult) }
                        .show()
                }

            }
        }

        /** 读取本地照片解析二维码 */
        @JvmStatic
        fun withBitmap(context: Context, bitmap: Bitmap?): ScanResult? {
            if (bitmap == null) {
                return null
            }

            try {
                val hmsScans: Array<HmsScan?>? = ScanUtil.decodeWithBitmap(
                    context,
                    bitmap,
                    HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                        .setPhotoMode(true)
                        .create()
                )

                // ObjectUtils.isEmpty treats both null and a zero-length array as empty.
                if (ObjectUtils.isEmpty(hmsScans)) {
                    return null
                }

                return ScanResult().apply {
                    val validHmsScans: MutableList<HmsScan> = mutableListOf()
                    // Null slots are dropped, so an array holding only nulls yields a ScanResult
                    // with an empty list, and isHasValidQRCode reports false for it.
                    hmsScans?.forEach { it?.let { validHmsScans.add(it) } }
                    this.hmsScans = validHmsScans
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /** 通过图片路径生成  Bitmap */
        @JvmStatic
        fun createBitmap(context: Context, uri: Uri): Bitmap? {
            val bitmap: Bitmap?
            try {
                // A failure such as an unreadable Uri returns null instead of throwing.
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return bitmap
        }

    }

}
