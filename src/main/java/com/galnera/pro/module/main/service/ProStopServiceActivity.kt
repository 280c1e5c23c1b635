/*
 * Shows a blocking notice when a service is stopped. start passes a ServiceInfo extra, and
 * onCreate fills the title, content and footer from it. onCreate also sizes the scroll area and
 * wires the agreement button to WebPageRouter. After binding, every other activity is finished
 * through ActivityManager2, and back presses are ignored, so this screen is left only through its
 * own actions. A missing or wrongly typed extra finishes the screen at once.
 */
package com.galnera.pro.module.main.service

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ProActivityStopServiceBinding
import com.galnera.module.choice.bean.ServiceInfo
import com.galnera.utils.ViewUtils2
import com.galnera.utils.click
import com.galnera.utils.dpToPx
import app.activity.ActivityManager2
import app.router.WebPageRouter
import app.ui.drawable.DrawableFactory

class ProStopServiceActivity : BaseVBActivity<ProActivityStopServiceBinding>() {

    companion object {
        /**
         * Fraction of the screen height given to the scroll view before the fixed 226dp is
         * subtracted.
         */
        private const val HEIGHT_RATIO = 0.618f

        fun start(context: Context?, serviceInfo: ServiceInfo) {
            // Nothing starts unless ActivityUtils.isActivityAlive accepts the context.
            if (!ActivityUtils.isActivityAlive(context)) return
            // The ServiceInfo goes in as a Serializable extra under "com.galnera.arg_data", the
            // same key onCreate reads.
            context?.startActivity(Intent(context, ProStopServiceActivity::class.java)
                .putExtra("com.galnera.arg_data", serviceInfo))

        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra and one that is not a ServiceInfo both end in finish(), so nothing is
        // bound.
        intent?.getSerializableExtra("com.galnera.arg_data")?.let { data ->
            (data as? ServiceInfo)?.let { info ->
                binding.apply {
                    scrollview.apply {
                        val params = layoutParams
                        // For example, 2000 * 0.618 = 1236, minus dpToPx(226), rounded to an Int.
                        params.height = Math.round(ScreenUtils.getScreenHeight() * HEIGHT_RATIO - dpToPx(226))
                        layoutParams = params
                    }
                    tvContent.text = info.content
                    tvRegistrationAgreementPrivacyPolicy.text= info.title
                    tvHyperlinks.text = info.footer
                    tvAgreement.click {
                        // Only the mini program id and path from ServiceInfo decide where the
                        // agreement opens.
                        WebPageRouter.openNativeOrWeb(this@ProStopServiceActivity, "", "", info.miniProgramId, info.miniProgramPath)
                    }
                    val radius = ConvertUtils.dp2px(7f).toFloat()
                    val strokeWidth = ConvertUtils.dp2px(1f).toFloat()
                    // The button background is built from the 7dp radius and 1dp stroke in the red
                    // color, with a pressed state, through DrawableFactory.
                    ViewUtils2.setBackgroundAll(DrawableFactory.pressedStateDrawableRes(this@ProStopServiceActivity, radius, radius, strokeWidth, radius, R.color.pro_standard_red_f53452), tvAgreement)
                    // Runs only after the views are filled, so other activities are closed just
                    // when there is a notice to show.
                    ActivityManager2.getInstance().finishAllExcept(ProStopServiceActivity::class.java)
                }
            } ?: finish()
        } ?: finish()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // White status bar with light font and dark navigation icons; the layout is not fitted to
        // the system windows.
        statusBarHelper?.transparentStatusBar()?.fitsSystemWindows(false)?.statusBarDarkFont(false)?.statusBarColorInt(Color.WHITE)?.navigationBarDarkIcon(true)?.init()
    }
}
