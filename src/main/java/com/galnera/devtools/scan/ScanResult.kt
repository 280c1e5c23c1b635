/*
 * Holds the codes decoded by Scan Kit and answers simple questions about them. firstQRCodeUrl
 * returns the first entry's showResult whether or not it is a URL. isMatchUrl is true if any entry
 * starts with "http:" or "https:", and that check is case-sensitive.
 */
package com.galnera.devtools.scan

import com.blankj.utilcode.util.ObjectUtils
import com.huawei.hms.ml.scan.HmsScan
import com.galnera.component.net.model.BaseModel

class ScanResult : BaseModel() {

    var hmsScans: List<HmsScan>? = emptyList()

    /** 有效的二维码，可能存在多个二维码识别，默认取第一个有效二维码 */
    val firstQRCodeUrl: String?
        get() = hmsScans?.firstOrNull()?.showResult

    override fun toString(): String {
        return "ScanResult(hmsScans=$hmsScans)"
    }

    /** 判断是否包含有效二维码 */
    fun isHasValidQRCode(): Boolean {
        return ObjectUtils.isNotEmpty(hmsScans)
    }

    /** 二维码内容是否为 url */
    fun isMatchUrl(): Boolean {
        hmsScans?.forEach {
            val showResult = it.showResult
            if (showResult.startsWith("http:") || showResult.startsWith("https:")) {
                return true
            }
        }
        return false
    }

}
