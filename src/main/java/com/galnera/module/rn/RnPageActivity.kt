/*
 * Gives testers one screen of buttons, most of which open a named React Native page through
 * ReactNativeActivity. Each of those handlers makes a fresh RnBundle for its page name, sets the
 * routing and nav-bar flags on that bundle, and passes the bundle with a default RnLaunchParameter
 * to ReactNativeActivity.launch. The font-size button opens a native activity instead.
 */
package com.galnera.module.rn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityRnPageBinding
import com.galnera.module.rn.base.RnLaunchParameter
import com.galnera.module.rn.base.RnBundle
import com.galnera.module.rn.debug.DebugFontSizeActivity
import com.galnera.utils.click

// Debug entry page that opens the React Native test pages.
class RnPageActivity : BaseVBActivity<ActivityRnPageBinding>() {

    /**
     * Only click handlers are registered here, after the base class has set up binding; no page
     * opens until its button is tapped, and each tap builds a new bundle so no state is shared
     * between launches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.test.click {
            val page = RnBundle.newInstance("debug_testView")
            val bundle = page.bundle
            // Every handler sets useRouter to true; hideNavBar is false for the test, alert,
            // loading and request pages and true for the home, industry and track pages.
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", false)
            // Extra values here go into page.properties, not into the bundle passed to launch
            // below.
            page.properties.putString("platform", "Android")
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.alertView.click {
            val page = RnBundle.newInstance("debug_alertView")
            val bundle = page.bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", false)
            val props = page.properties
            // The alert page gets a fixed sample title, a visible flag and a long sample message,
            // set through page.properties.
            props.putString("alertTitle", "新人福利，领取 1 天会员")
            props.putBoolean("isAlertShow", true)
            props.putString(
                "message",
                "近期，多地多家银行集体行动，相继宣布下调利率。浙商银行、恒丰银行、渤海银行三家股份制银行“接力”调整存款挂牌利率，河南、湖北、陕西、广东等地的多家中小银行于今年4月宣布下调人民币存款利率。"
            )
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.loadingView.click {
            val bundle = RnBundle.newInstance("debug_loadingView").bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.requestPage.click {
            // Page names are passed exactly as written, so their mixed casing is kept as is.
            val bundle = RnBundle.newInstance("Debug_RequestPage").bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", false)
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.home.click {
            val bundle = RnBundle.newInstance("debug_home_page").bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", true)
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.industryList.click {
            val bundle = RnBundle.newInstance("IndustryList").bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", true)
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.industryContentList.click {
            val bundle = RnBundle.newInstance("debug_industry_content").bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", true)
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.track.click {
            val bundle = RnBundle.newInstance("DEBUG_TRACK").bundle
            bundle.putBoolean("useRouter", true)
            bundle.putBoolean("hideNavBar", true)
            ReactNativeActivity.launch(this, RnLaunchParameter(), bundle)
        }
        binding.fontSize.click {
            // This button opens a native debug screen rather than a React Native page.
            DebugFontSizeActivity.start(this)
        }
    }


    companion object {

        @JvmStatic
        fun start(context: Context?) {
            // A null context is absorbed by the safe call, so nothing starts and nothing is
            // thrown.
            context?.startActivity(Intent(context, RnPageActivity::class.java))
        }
    }
}
