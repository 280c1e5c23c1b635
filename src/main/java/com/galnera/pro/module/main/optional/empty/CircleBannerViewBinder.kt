/*
 * Shows an auto-playing banner of Trend items and an "add stock" button inside a lifecycle-aware
 * view binder. fetchData asks the activity-scoped CircleBannerViewModel for data and passes the
 * list to setData. The untyped onDataBinding casts its payload to a list of Trend, and the typed
 * overload then swaps the adapter's items, reattaches the adapter and starts auto-play.
 * onViewCreated styles and wires the button and attaches the adapter once at the start.
 * darkModeChange drops cached item views and rebinds them, then recolours the indicator for the
 * new theme.
 */
package com.galnera.pro.module.main.optional.empty

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.android.arch.ext.activityViewModelObserved
import com.galnera.base.BaseActivity
import com.galnera.common.Trend
import com.galnera.common.iface.IDarkMode
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import app.ui.drawable.DrawableFactory
import com.galnera.pro.module.main.search.ProSearchActivity
import com.galnera.utils.dp
import com.galnera.utils.clickThrottle
import com.galnera.utils.ViewHelper
import com.galnera.utils.ViewUtils
import com.galnera.widget.rvbanner.RvBanner

class CircleBannerViewBinder : BaseLifeCycleViewBinder(), IDarkMode {
    /**
     * Set up on first access with indicator margins in dp, the indicator colours and a 3000 ms
     * auto-play interval.
     */
    private val rvBanner: RvBanner by lazy {
        view.findViewById<RvBanner>(R.id.rv_banner).apply {
            setIndicatorMargins(4.dp, 4.dp, 4.dp, 22.dp)
            setIndicatorColor(
                ViewUtils.getColor(context, R.color.pro_standard_black_ffcccccc_dark),
                ContextCompat.getColor(context, R.color.pro_standard_gray_747b89_20)
            )
            setAutoPlayDuration(3000)
        }
    }

    private val btnAddStock: TextView by lazy {
        view.findViewById<TextView>(R.id.tv_add_stock)
    }

    /**
     * The context must be a BaseActivity or this cast throws; the view model is shared at activity
     * scope.
     */
    private val viewModel: CircleBannerViewModel by lazy {
        (context as BaseActivity).activityViewModelObserved(CircleBannerViewModel::class.java)
    }

    private val dynamicAdapter: BannerDynamicAdapter by lazy {
        BannerDynamicAdapter()
    }

    override fun onDataBinding(view: View, data: Any?) {
        // This cast is unchecked, so a payload that is not a list fails here; null passes through
        // to the typed overload.
        onDataBinding(view, data as List<Trend>?)
    }

    override fun onViewCreated(view: View) {
        // These give the button's red pressed-state background a 1 dp stroke and 7 dp corners.
        val stroke = ConvertUtils.dp2px(1f)
        val defRadius = ConvertUtils.dp2px(7f)
        ViewHelper.setBackground(
            DrawableFactory.pressedStateDrawableRes(
                context,
                defRadius,
                defRadius,
                stroke,
                defRadius,
                R.color.pro_standard_red_f53452
            ), btnAddStock
        )
        btnAddStock.clickThrottle {
            // Skips navigation and both tracking calls when the host activity is finishing or
            // destroyed.
            if (!ActivityUtils.isActivityAlive(context)) return@clickThrottle
            ProSearchActivity.launchActivity(context)
            ProUmTracker.track("optional_market", "点击“添加股票”的次数")
            // Logs the same click as an HXLog event with action type 1 and sends it through
            // HaAgent.
            HXLog.builder()
                .attachPage(context)
                .setActionType(1)
                .setEventName("add_stock_click")
                .addCustomParam("content", "添加股票")
                .build().let {
                    HaAgent.onEvent(it)
                }
        }

        rvBanner.setAdapter(dynamicAdapter)
    }

    protected fun onDataBinding(view: View, dataList: List<Trend>?) {
        // toMutableList makes a fresh copy, so later changes to the caller's list do not reach the
        // adapter; a null list stays null.
        dynamicAdapter.setNewInstance(dataList?.toMutableList())
        rvBanner.setAdapter(dynamicAdapter)
        rvBanner.setAutoPlaying(true)
    }

    fun fetchData() {
        viewModel.fetchData {
            setData(it.dataList)
        }
    }

    override fun darkModeChange(isDayMode: Boolean) {
        // Recycled views would keep the old theme's colours, so the pool is cleared before every
        // item is asked to rebind.
        ViewUtils.clearRecycledViewPool(rvBanner.getRecyclerView())
        ViewUtils.notifyDataSetChanged(dynamicAdapter)
        ViewUtils.traversingHeaderView(dynamicAdapter)
        // Day mode uses the dark-suffixed resource for the first colour and night mode the light
        // one; the second colour stays the same.
        rvBanner.setIndicatorColor(
            ContextCompat.getColor(
                context,
                if (isDayMode) R.color.pro_standard_black_ffcccccc_dark else R.color.pro_standard_black_ffcccccc_light
            ), ContextCompat.getColor(context, R.color.pro_standard_gray_747b89_20)
        )
    }
}
