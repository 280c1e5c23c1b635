/*
 * Decodes QR codes from a bitmap off the main thread and reports their raw text to a
 * ProcessListener on the main thread. Both public process overloads pass the owner's lifecycle
 * scope to one private launcher, so the work is tied to that fragment's or activity's lifecycle.
 * The launcher runs decodeImage on the IO dispatcher, then filterLinkResult turns the scans into a
 * list of strings.
 */
package com.galnera.component.scanner

import android.graphics.Bitmap

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.galnera.base.App

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 二维码扫描
 */
class QRCodeScanner(private val options: QRCodeScannerOptions.Builder) {

    private val cacheMap = mutableMapOf<String, List<String>>()

    /**
     * 执行二维码识别
     *
     * @param bitmap 原始大图
     */
    fun process(fragment: Fragment, bitmap: Bitmap, l: ProcessListener) {
        process(fragment.lifecycleScope, bitmap, l)
    }

    /**
     * 执行二维码识别
     *
     * @param bitmap 原始大图
     */
    fun process(activity: AppCompatActivity, bitmap: Bitmap, l: ProcessListener) {
        process(activity.lifecycleScope, bitmap, l)
    }
    /**
     * 执行二维码识别
     *
     * @param bitmap 原始大图
     */
    private fun process(lifecycleScope: LifecycleCoroutineScope, bitmap: Bitmap, l: ProcessListener) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // decodeImage catches its own exceptions and returns an empty list. A decoding
                // failure therefore reaches onSuccessful with an empty list rather than onFailure.
                val hmsScans=decodeImage(bitmap)
                withContext(Dispatchers.Main){
                    l.onSuccessful(filterLinkResult(hmsScans))
                }
            }catch (e:Exception){
                // Like onSuccessful, onFailure is invoked on Main.
                withContext(Dispatchers.Main){
                    l.onFailure(e.message)
                }
            }
        }
    }

    /**
     * 根据bitmap产生一个key
     */
    private fun generateMapKey(bitmap: Bitmap): String? {
        try {
            // This builds a key from identity hash and size, for example hash 123 with 1080 by
            // 1920 gives "123_1080_1920". Any exception yields null.
            return "${bitmap.hashCode()}_${bitmap.width}_${bitmap.height}"
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * 过滤无效的数据
     *
     * @param mutableList 扫描出的二维码数据
     */
    internal fun filterLinkResult(mutableList: List<HmsScan>?): List<String> {
        // A null or empty input gives an empty list, so callers never receive null.
        if (mutableList == null || mutableList.isEmpty()) {
            return emptyList<String>()
        }
        val linkList = ArrayList<String>()
        var item: String
        // Scans whose originalValue is null are dropped and the order is kept. For example, three
        // scans with one null value give two strings.
        for (i in mutableList.indices) {
            if (mutableList[i].originalValue != null) {
                item = mutableList[i].originalValue
                linkList.add(item)
            }
        }
        return linkList
    }


    /**
     * 识别 bitmap 中的二维码
     */
    private fun decodeImage(bitmap:Bitmap): List<HmsScan> {
        try {
            // Only the QR code type is requested, and photo mode is enabled for decoding a still
            // bitmap rather than a camera stream.
            val ordinaryPhoto = HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                    .setPhotoMode(true)
                    .create()
            // The application context is used. A null or empty result array becomes an empty list.
            val hmsScans: Array<HmsScan>? = ScanUtil.decodeWithBitmap(App.getInstance(), bitmap, ordinaryPhoto)
            return if (hmsScans != null && hmsScans.isNotEmpty()) {
               hmsScans.toList()
            } else {
                emptyList<HmsScan>()
            }
        } catch (e: Exception) {
            return emptyList<HmsScan>()
        }
    }
}
