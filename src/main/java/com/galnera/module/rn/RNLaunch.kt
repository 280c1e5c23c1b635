/*
 * Routes app screens either to React Native pages hosted by ReactNativeActivity or to native
 * activities, choosing per screen from a stored RNConfig. Each React Native launcher creates an
 * RnBundle named after the page, sets flags such as hideNavBar and useRouter on its bundle, and
 * passes that bundle with the caller's RnLaunchParameter to ReactNativeActivity.launch. Gated
 * launchers call getRNConfig each time they run, so they act on whatever PersistenceUtils returns
 * at that moment. When a gate rejects a launch and no native screen is given, the call starts
 * nothing.
 */
package com.galnera.module.rn

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.galnera.common.manager.DarkModeManager
import com.galnera.db.sp.PersistenceUtils
import com.galnera.module.rn.base.RnBundle
import com.galnera.module.rn.base.RnLaunchParameter
import com.galnera.rn.model.RNConfig
import com.galnera.ui.activity.AboutActivity
import com.galnera.ui.activity.ActivationCodeActivity
import com.galnera.ui.activity.UserSignActivity
import com.galnera.utils.Global

open class RNLaunch {

    companion object {

        fun getRNConfig(): RNConfig {
            // Falls back to a default RNConfig when nothing is stored, so callers can read the
            // flags without null checks.
            return PersistenceUtils.getRnConfigData() ?: RNConfig()
        }

        @JvmStatic
        fun launchDarkModeSet(context: Context, parameter: RnLaunchParameter) {
            // Only a darkModeSet of zero opens the page; any other value makes this call do
            // nothing.
            if (getRNConfig().darkModeSet == 0) {
                val pageBundle =
                    RnBundle.newInstance("DarkModeSet")
                // Values go into two Bundles, but only pageBundle.bundle is handed to launch
                // below.
                val bundle: Bundle = pageBundle.bundle
                val properties: Bundle = pageBundle.properties
                bundle.putBoolean("hideNavBar", true)
                // P is API 28, so this is true only from API 29 upward.
                properties.putBoolean("isHighVersionOS", Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                properties.putBoolean(
                    "isSystemMode",
                    DarkModeManager.getInstance().isSystemMode
                )
                // Day mode is sent as the inverse of the global dark-mode flag.
                properties.putBoolean("isDayMode", !Global.DARK_MODE)
                ReactNativeActivity.launch(context, parameter, bundle)
            }
        }

        @JvmStatic
        fun launchAboutUs(context: Context, parameter: RnLaunchParameter) {
            // The polarity here is the reverse of the React Native gates: a nonzero aboutUs starts
            // the native AboutActivity, and zero starts nothing.
            if (getRNConfig().aboutUs != 0) {
                context.startActivity(Intent(context, AboutActivity::class.java))
            }
        }

        // 测试
        @JvmStatic
        fun launchTestPermissions(context: Context, parameter: RnLaunchParameter) {
            // The test launchers below have no config gate and always open their page.
            val pageBundle = RnBundle.newInstance("permissions")
            pageBundle.bundle.putBoolean("useRouter", false)
            pageBundle.bundle.putBoolean("hideNavBar", true)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        @JvmStatic
        fun launchTestRefreshPage(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("SmartRefresh")
            // Unlike the other test pages, this one sets no useRouter flag and keeps the
            // navigation bar visible.
            pageBundle.bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        @JvmStatic
        fun launchTestAlertDialog(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("debug_alertView")
            pageBundle.bundle.putBoolean("useRouter", false)
            pageBundle.bundle.putBoolean("hideNavBar", true)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        /**
         * 权益兑换
         */
        @JvmStatic
        fun launchActivationCode(context: Context, parameter: RnLaunchParameter) {
            // This is the only gated launcher with a fallback: zero opens the React Native page,
            // and any other value starts ActivationCodeActivity with the caller's from and flags.
            if (getRNConfig().equityConversion == 0) {
                val pageBundle =
                    RnBundle.newInstance("EquityConversion")
                pageBundle.bundle.putBoolean("hideNavBar", false)
                ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
            } else {
                ActivationCodeActivity.startWithFlags(context, parameter.from, parameter.flags)
            }
        }

        /**
         * 粉丝列表
         */
        @JvmStatic
        fun launchMyFans(context: Context, parameter: RnLaunchParameter) {
            // Any nonzero fansList leaves this call as a no-op.
            if (getRNConfig().fansList == 0) {
                val pageBundle = RnBundle.newInstance("FansList")
                pageBundle.bundle.putBoolean("hideNavBar", false)
                ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
            }
        }

        /**
         * 黑名单
         */
        @JvmStatic
        fun launchBlackList(context: Context, parameter: RnLaunchParameter) {
            // As with the fans list, only a zero blackList value opens the page.
            if (getRNConfig().blackList == 0) {
                val pageBundle = RnBundle.newInstance("BlackList")
                pageBundle.bundle.putBoolean("hideNavBar", false)
                ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
            }
        }

        @JvmStatic
        fun launchUserInfo(context: Context, parameter: RnLaunchParameter) {
            // A nonzero userInfo starts the native UserSignActivity, and the launch parameter is
            // not forwarded to it.
            if (getRNConfig().userInfo != 0) {
                UserSignActivity.start(context)
            }
        }

        /*
        选项列表
     */
        @JvmStatic
        fun launchSectionList(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("SectionRefreshList")
            // This launcher and the four after it are ungated, turn useRouter on and keep the
            // navigation bar shown; only the page name differs between them.
            pageBundle.bundle.putBoolean("useRouter", true)
            pageBundle.bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        /*
        滚动列表
     */
        @JvmStatic
        fun launchScrollView(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("ScrollRefreshList")
            pageBundle.bundle.putBoolean("useRouter", true)
            pageBundle.bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        @JvmStatic
        fun launchRecyclerListView(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("RecyclerListView")
            pageBundle.bundle.putBoolean("useRouter", true)
            pageBundle.bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        @JvmStatic
        fun launchAnthologyListView(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("FollowedAnthologyList")
            pageBundle.bundle.putBoolean("useRouter", true)
            pageBundle.bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }

        @JvmStatic
        fun launchFontSizeView(context: Context, parameter: RnLaunchParameter) {
            val pageBundle =
                RnBundle.newInstance("FontScaleDebugView")
            pageBundle.bundle.putBoolean("useRouter", true)
            pageBundle.bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(context, parameter, pageBundle.bundle)
        }
    }

}
