/*
 * Chooses which membership page to open from the android_New_VipIntroPage experiment value read
 * through DaltaVel, and pulls URLs out of that value's JSON data. Only type PLAN_A with non-empty
 * data counts as the new page; any other type, or empty data, sends startActivity to
 * MemberCenterActivity. Exceptions during lookup or parsing are caught and yield the default
 * result, false or null.
 */
package com.galnera.module.member

import android.content.Context
import com.galnera.android.daltavel.DaltaVel
import com.galnera.android.daltavel.ABValue
import com.galnera.component.abtest.tester.ABTestTypes
import com.galnera.module.choicev2.member.MemberCenterActivity
import org.json.JSONObject

object MemberPageManager {

    /**
     * 需要降级逻辑
     */
    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context, orderNo: String? = null, flags: Int = 0) {
        // On this fallback path orderNo and flags are dropped, and MemberCenterActivity is
        // launched with the context alone.
        if (shouldOpenDegradationPageIfNeeded()) {
            MemberCenterActivity.launchActivity(context)
        } else {
            launchNewActivity(context, orderNo, flags)
        }
    }


    @JvmOverloads
    fun launchNewActivity(context: Context, orderNo: String? = null, flags: Int = 0) {
        ProMemberActivity.start(context, orderNo, flags)
    }

    /**
     * android_New_VipIntroPage
     */
    fun shouldOpenDegradationPageIfNeeded(): Boolean {
        try {
            val abValue: ABValue? = DaltaVel.get("android_New_VipIntroPage")
            if (abValue != null) {
                // Example: type PLAN_A with data "{...}" gives false, so the new page opens. With
                // no experiment value at all, the method also returns false.
                return abValue.type != ABTestTypes.PLAN_A.type || abValue.data.isNullOrEmpty()
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun getNewVersionVipPageUrl(): String? {
        try {
            val abValue = DaltaVel.get("android_New_VipIntroPage") ?: return null

            if (abValue.type == ABTestTypes.PLAN_A.type) {
                if (!abValue.data.isNullOrEmpty()) {
                    val introduceUrl = JSONObject(abValue.data!!).optString("introduce_url")
                    if (introduceUrl.isNotEmpty()) {
                        return introduceUrl
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }


    fun getNewVersionServicesQRCodeUrl(): String? {
        try {
            val abValue = DaltaVel.get("android_New_VipIntroPage") ?: return null

            if (abValue.type == ABTestTypes.PLAN_A.type) {
                // Only null is excluded here. An empty string makes the JSONObject constructor
                // throw, and the catch turns that into a null result.
                if (abValue.data != null) {
                    val serviceQRCodeUrl = JSONObject(abValue.data!!).optString("kefu_qrcode")
                    if (serviceQRCodeUrl.isNotEmpty()) {
                        return serviceQRCodeUrl
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }
}
