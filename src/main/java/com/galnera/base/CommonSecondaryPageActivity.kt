/*
 * Hosts one fragment chosen at runtime by class name. start puts an optional Bundle and the class
 * name into the Intent. onCreate creates that class by reflection, gives it the Bundle as
 * arguments and places it in android.R.id.content. The page title comes from the hosted fragment,
 * and the status bar is reapplied from the current dark-mode setting.
 */
package com.galnera.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserCache

/**
 * Description：二级页面
 *
 * 可以调用 [start] 方法启动。
 */

class CommonSecondaryPageActivity : BaseVBActivity<ActivityContainerBinding>() {

    companion object {
        private const val ARG_BUNDLE = "com.galnera.arg_bundle"
        private const val ARG_CLASS_NAME = "com.galnera.arg_class_name"

        fun start(
            context: Context,
            bundle: Bundle?,
            className: String,
            flags: Int = 0
        ) {
            val params = Intent(context, CommonSecondaryPageActivity::class.java)
                .putExtra(ARG_BUNDLE, bundle)
                .putExtra(ARG_CLASS_NAME, className)
            // Flags are set only when positive, so 0 or a negative value leaves the Intent's flags
            // as they are.
            if (flags > 0) {
                params.flags = flags
            }
            context.startActivity(params)
        }
    }

    override fun getPageTitle(): String? {
        // Falls back to the base title when the content container holds no fragment or holds one
        // that is not a BaseFragment.
        val fragment = supportFragmentManager?.findFragmentById(android.R.id.content)
        return (fragment as? BaseFragment)?.getPageTitle() ?: super.getPageTitle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so a second copy is not
        // added.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(android.R.id.content) != null) return
        val fragmentClassName = intent.getStringExtra(ARG_CLASS_NAME) ?: return
        // The named class needs a no-argument constructor; a class that is not a
        // CommonSecondaryPageFragment leaves the page without a fragment.
        val fragment = Class.forName(fragmentClassName).newInstance() as? CommonSecondaryPageFragment<*> ?: return
        val bundle = intent.getBundleExtra(ARG_BUNDLE)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Reapplies the bar colors so they match the new mode.
        initStatusBar()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // UserCache.isDarkMode is read at call time, so each call reflects the current value.
        statusBarHelper?.statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
            ?.statusBarColor(ColorUtils.getBarColor())
            ?.navigationBarColor(ColorUtils.getBarColor())
            ?.init()
    }
}
