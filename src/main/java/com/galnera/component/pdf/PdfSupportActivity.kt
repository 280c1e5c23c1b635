/*
 * Shows a full-screen PDF viewer. start packs a URL and an optional title into intent extras, and
 * onCreate reads them back under the same keys and places a PdfSupportFragment over
 * android.R.id.content. The status and navigation bar colors are reapplied whenever dark mode
 * changes.
 */
package com.galnera.component.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding
import com.galnera.utils.UserCache
import com.galnera.utils.ColorUtils

class PdfSupportActivity : BaseVBActivity<ActivityContainerBinding>() {
	
	companion object Launcher {
		
		fun start(context: Context, url: String, title: String?) {
			val intent = Intent(context, PdfSupportActivity::class.java).apply {
				putExtra("com.galnera.arg_url", url)
				putExtra("com.galnera.arg_title", title)
			}
			context.startActivity(intent)
		}
	}
	
	override fun onDarkModeChanged(isDarkMode: Boolean) {
		super.onDarkModeChanged(isDarkMode)
		initStatusBar()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val url = intent?.getStringExtra("com.galnera.arg_url")
		// Without a URL extra, the activity stays open and shows nothing.
		if (url == null) return
		val title = intent?.getStringExtra("com.galnera.arg_title")
		val fragment = PdfSupportFragment.newInstance(url, title)
		supportFragmentManager.beginTransaction()
			.replace(android.R.id.content, fragment)
			.commit()
	}
	
	override fun initStatusBar() {
		super.initStatusBar()
		// The dark font is used only outside dark mode, and a null statusBarHelper skips the whole
		// chain.
		statusBarHelper?.statusBarColor(ColorUtils.getStatusBarColor())
			?.navigationBarColor(ColorUtils.getNavigationBarColor())
			?.statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
			?.init()
	}
}
