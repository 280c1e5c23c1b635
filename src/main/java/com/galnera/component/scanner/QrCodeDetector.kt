/*
 * Gates and matches scanned QR text against the `PictureQRCodeDetectorRules` value read through
 * DaltaVel. isEnabled checks that value's type and data, while matchesRule has loadRules parse the
 * data as a JSON list of strings and tests each entry as a prefix. matchesRule does not call
 * isEnabled, so callers decide whether to check the gate first.
 */
package com.galnera.component.scanner

import com.galnera.android.daltavel.DaltaVel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnera.component.abtest.tester.ABTestTypes
import kotlin.jvm.JvmStatic

class QrCodeDetector {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            val abValue = DaltaVel.get("PictureQRCodeDetectorRules")
            // True only when the value exists, its type equals PLAN_A and its data is neither null
            // nor empty.
            return abValue != null && abValue.type == ABTestTypes.PLAN_A.type && !abValue.data.isNullOrEmpty()
        }

        @JvmStatic
        fun isHttpUrl(scanResult: String?): Boolean {
            if (scanResult == null) return false
            return scanResult.startsWith("http", ignoreCase = true) || scanResult.startsWith("https", ignoreCase = true)
        }

        /** Whether [scanResult] starts with one of the `PictureQRCodeDetectorRules` rules. */
        @JvmStatic
        fun matchesRule(scanResult: String?): Boolean {
            if (scanResult.isNullOrEmpty()) return false
            return try {
                val rules: List<String?>? = loadRules()
                if (!rules.isNullOrEmpty()) {
                    for (rule in rules) {
                        if (rule != null && scanResult.startsWith(rule)) return true
                    }
                }
                false
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Returns null when the value is missing or its data fails to parse, and matchesRule
         * treats that as no match.
         */
        private fun loadRules(): List<String?>? {
            return try {
                val abValue = DaltaVel.get("PictureQRCodeDetectorRules")
                if (abValue != null) {
                    // Gson parses the JSON string to List<String>
                    val gson = Gson()
                    gson.fromJson(abValue.data, object : TypeToken<List<String?>?>() {}.type)
                } else null
            } catch (e: Exception) {
                null
            }
        }
    }
}
