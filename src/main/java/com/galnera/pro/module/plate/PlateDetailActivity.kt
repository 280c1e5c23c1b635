/*
 * Shows a plate's detail screen as two pages in a ViewPager2, labeled by a TabLayout, both built
 * from the id extra that launch puts into the Intent. Selecting a tab sends an analytics event
 * carrying that id. While no user is logged in, a touch made while the permission overlay is gone
 * is swallowed and brings the overlay up instead. Event-bus messages about VIP activation and
 * refreshed user info then hide or show the overlay. In landscape, back returns to portrait first,
 * and the status bar is hidden again after a dark-mode change.
 */
package com.galnera.pro.module.plate

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.barlibrary.BarHide
import com.galnera.R
import com.galnera.base.BaseBindingActivity
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.databinding.ActivityPlateDetailBinding
import com.galnera.utils.ColorUtils
import com.galnera.utils.UserManager
import com.galnera.utils.ViewPagerUtils
import com.galnera.widget.titlebar.TitleBarMenuListener
import kotlin.jvm.JvmStatic
import listener.TabSelectedListener
import app.route.EventMessage

class PlateDetailActivity : BaseBindingActivity<ActivityPlateDetailBinding>() {

	override fun isImmersionEnabled(): Boolean = true

	override fun getPageName(): String = "you_shu_industry_detail"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.titleBar.setOnClickMenuListener(object : TitleBarMenuListener {
			override fun onClickMenu() {
				finish()
			}
		})

		binding.apply {
			tabLayout.addOnTabSelectedListener(object : TabSelectedListener{
				override fun onTabSelected(tab: TabLayout.Tab?) {
					// Any exception while building or sending the event is caught and printed, so
					// it does not escape the tab listener.
					try {
						HXLog.builder()
							.attachPage(this@PlateDetailActivity)
							.setActionType(1)
							.setEventName("moduleClick")
							.addCustomParam("tab_name", tab?.text?.toString())
							.addCustomParam("industry_id", intent?.getStringExtra("com.galnera.arg_id"))
							.addCustomParam("page_position", "tab点击")
							.addCustomParam("tracking_id", "0602882743f592601a62d2b0974b8f2c")
							.build().let {
								HaAgent.onEvent(it)
							}
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

			})
			ViewPagerUtils.setup(viewPager)
			viewPager.adapter = PlateDetailPagerAdapter(this@PlateDetailActivity)
			// The order must match createFragment: index 0 labels the industry data page and index
			// 1 the stock guide page. getItemCount of 2 keeps the mediator within this array's
			// bounds.
			val titles = arrayOf(
				ColorUtils.getString((R.string.pro_industry_data)),
				ColorUtils.getString(R.string.pro_stock_guide)
			)

			TabLayoutMediator(tabLayout, viewPager) { tab, position ->
				tab.text = titles[position]
			}.a()

		}
	}

	private class PlateDetailPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

		override fun getItemCount(): Int = 2

		override fun createFragment(position: Int): Fragment {
			// The id is read from the activity's Intent each time a page is created. A missing
			// extra gives null, which is passed on to the fragment as is.
			val plateId = activity.intent?.getStringExtra("com.galnera.arg_id")
			return when (position) {
				0 -> IndustryDataFragment.newInstance(plateId)
				else -> StockGuideFragment.newInstance(plateId)
			}
		}
	}

	override fun onDestroy() {
		// Listeners are removed before super so the tab listener, which refers to this activity,
		// is dropped from the TabLayout.
		binding.tabLayout.clearOnTabSelectedListeners()
		super.onDestroy()
	}

	/**
	 * 查看权限弹窗
	 */
	private fun updatePermissionOverlay(show: Boolean) {
		// The isShowing check keeps show() from running again on an overlay that is already up.
		// Hiding only sets GONE.
		if (show) {
			if (!binding.permissionOverlayView.isShowing) {
				binding.permissionOverlayView.visibility = View.VISIBLE
				binding.permissionOverlayView.show()
			}
		} else {
			binding.permissionOverlayView.visibility = View.GONE
		}
	}

	override fun onMessageEvent(event: EventMessage?) {
		super.onMessageEvent(event)
		// A null event gives a null action, which matches no branch.
		when (event?.action) {
			"com.galnera.actions_activation_vip_success" -> {
				// Activation success hides the overlay whatever the login state. The follow-up
				// messages below show it again exactly when no user is logged in.
				updatePermissionOverlay(false)
			}
			"com.galnera.actions_activation_vip_success_completed", "com.ralletia.actions_refresh_page_after_get_user_info" -> {
				updatePermissionOverlay(!UserManager.getInstance().isLoggedIn)
			}
		}
	}

	override fun onDarkModeChanged(isDarkMode: Boolean) {
		super.onDarkModeChanged(isDarkMode)
		initImmersionBar()
		// Runs after the bar is set up again for the new mode, so a landscape screen keeps its
		// status bar hidden.
		if (ScreenUtils.isLandscape()) {
			hideStatusBar()
		}
	}

	fun hideStatusBar() {
		immersionBar?.fitsSystemWindows(false)?.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)?.init()
	}

	fun showStatusBar() {
		immersionBar?.fitsSystemWindows(true)?.hideBar(BarHide.FLAG_SHOW_BAR)?.init()
	}

	override fun onBackPressed() {
		if (ScreenUtils.isLandscape()) {
			// In landscape, back rotates to portrait instead of finishing. A second back in
			// portrait then closes the screen.
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
		} else {
			super.onBackPressed()
		}
	}

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// 拦截用户操作
		if (binding.permissionOverlayView.visibility == View.GONE && !UserManager.getInstance().isLoggedIn) {
			// Returning true consumes the touch so it never reaches the pages. Once the overlay is
			// visible, later touches go through super to the views.
			updatePermissionOverlay(true)
			return true
		}
		return super.dispatchTouchEvent(ev)
	}

	companion object {

		@JvmStatic
		fun launch(context: Context, id: String?, flags: Int = 0) {
			val intent = Intent()
				.setComponent(ComponentName(AppUtils.getAppPackageName(), "com.galnera.pro.module.plate.PlateDetailActivity"))
			intent.putExtra("com.galnera.arg_id", id)
			// With the default 0, or any value that is not positive, the Intent's flags are left
			// unchanged.
			if (flags > 0) {
				intent.flags = flags
			}

			context.startActivity(intent)
		}
	}

}
