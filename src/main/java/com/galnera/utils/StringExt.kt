/*
 * Compares dot-separated integer version strings and checks their format; it also tests whether
 * text is empty or the literal "null".
 */
package com.galnera.utils

import android.text.TextUtils

/**
 * 版本号比较
 *
 * @param otherVersion
 * @return 大于0：新版本；等于0：相同版本；小于0：旧版本
 */
fun String.compareToVersion(otherVersion: String?): Int {
    // The argument checks run first, so two empty strings give 1, and a malformed receiver gives
    // -1 before the other side is checked.
    when {
        otherVersion.isNullOrEmpty() -> return 1
        this.isEmpty() -> return -1
    }
    val splitsNewName: List<String> = this.split(".")
    val splitsOldName: List<String> = otherVersion!!.split(".")

    when {
        isAvailableVersion(splitsNewName) -> {} // pass
        else -> return -1
    }
    when {
        isAvailableVersion(splitsOldName) -> {} // pass
        else -> return 1
    }

    // Segments are compared as integers, so "1.10" against "1.9" gives 1 at the second segment; if
    // all shared segments match, the longer version wins, so "1.2.0" against "1.2" gives 1.
    val commonVersionCount: Int = Math.min(splitsNewName.size, splitsOldName.size)
    if (commonVersionCount > 0) {
        var i = 0
        while (true) {
            val nIndex = i++
            val newVer: Int = splitsNewName[nIndex].toInt()
            val oldVer: Int = splitsOldName[nIndex].toInt()
            if (newVer != oldVer) {
                return when {
                    newVer > oldVer -> 1
                    else -> -1
                }
            }

            if (nIndex >= commonVersionCount - 1)
                break
        }
    } // end of if()

    if (splitsNewName.size != splitsOldName.size) {
        return when {
            splitsNewName.size > splitsOldName.size -> 1
            else -> -1
        }
    } // end of if ()

    return 0
}

/**
 * 检查版本格式是否正确
 * (每段须为整数，中间用"."分隔)
 * eg: 1.2.3.4
 */
private fun isAvailableVersion(splits: List<String>): Boolean {
    if (splits.isEmpty()) {
        return false
    } else {
        try {
            for (segment in splits.iterator()) {
                // A segment that toInt rejects, such as an empty one from "1..2" or one outside
                // the Int range, makes the whole version invalid; a leading sign is accepted.
                segment.toInt()
            } // end of for ()
        } catch (e: NumberFormatException) {
            return false
        } // end of try-catch
        return true
    }
}

/**
 * 字符串是否为"null"或空
 */
fun isNullOrEmpty(text: String): Boolean {
    return "null" == text || TextUtils.isEmpty(text)
}
