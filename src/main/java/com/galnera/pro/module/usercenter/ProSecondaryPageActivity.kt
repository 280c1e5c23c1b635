/*
 * Hosts one ProSecondaryPageFragment subclass whose class name and uid arrive as intent extras.
 * start() writes both extras, and onCreate() builds the fragment by reflection, hands it the uid
 * as an argument and places it over the whole content view. The status bar is styled again
 * whenever dark mode changes.
 */
package com.galnera.pro.module.usercenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils

class ProSecondaryPageActivity : BaseVBActivity<ActivityContainerBinding>() {

    companion object {

        fun start(context: Context, uid: String, className: String) {
            context.startActivity(Intent(context, ProSecondaryPageActivity::class.java)
                    .putExtra("com.galnera.arg_id", uid)
                    .putExtra("com.galnera.arg_class_name", className)
            )
        }
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Status-bar styling depends on UserCache.isDarkMode, so it is applied again after each
        // switch.
        initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If either extra is missing, onCreate stops after super, and the activity shows no
        // fragment.
        val uid = intent.getStringExtra("com.galnera.arg_id") ?: return
        val className = intent.getStringExtra("com.galnera.arg_class_name") ?: return
        // The page fragment is created from the class name passed in the intent
        val cls = Class.forName(className)
        val fragment = cls.newInstance() as? ProSecondaryPageFragment<*>
        val argument = Bundle()
        argument.putString("com.galnera.arg_id", uid)
        fragment?.arguments = argument
        fragment ?: return
        // android.R.id.content makes the fragment fill the window. commitAllowingStateLoss lets
        // the commit go through even after the state has been saved.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // The dark status-bar font is requested when not in dark mode, with 0.2f passed as well.
        // Navigation-bar icons follow ColorUtils.isDayMode().
        statusBarHelper?.statusBarDarkFont(!UserCache.isDarkMode, 0.2f)?.statusBarDarkFont(ColorUtils.isDayMode())?.navigationBarDarkIcon(ColorUtils.isDayMode())?.init()
    }
}
