/*
 * Shows a list of Trend items in an auto-playing RvBanner and wires an add-stock button that opens
 * ProSearchActivity and logs the click to two trackers. The views are looked up lazily, so they
 * are only touched after the binder's view exists. onViewCreated styles the button and attaches
 * the adapter, and onShown starts observing the view model. Each bound list goes into
 * BannerDynamicAdapter, after which autoplay is switched on. darkModeChange recolours the rows,
 * the adapter's headers and footers, and the indicator.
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
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewbinder.base.LifecycleViewBinder
import com.galnera.pro.module.main.search.ProSearchActivity
import com.galnera.utils.ColorUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.ViewUtils2
import com.galnera.utils.dpToPx
import com.galnera.widget.rvbanner.RvBanner
import darkmode.DarkModeAware
import app.ui.drawable.DrawableFactory
import app.tracking2.EventTracker

class CircleBannerBinder : LifecycleViewBinder<List<Trend>?>(), DarkModeAware {

    /**
     * The indicator gets 4 dp margins with a 22 dp bottom margin, and its two colours are set once
     * here. darkModeChange sets the colours again later.
     */
    private val rvBanner by lazy {
        view.findViewById<RvBanner>(R.id.rv_banner).apply {
            setIndicatorMargin(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(22))
            setIndicatorColor(
                ColorUtils.getColor(
                    context,
                    R.color.pro_standard_black_ffcccccc_dark
                ),
                ContextCompat.getColor(context, R.color.pro_standard_gray_747b89_20)
            )
            autoPlayDuration = 3000
        }
    }
    private val btnAddStock by lazy { view.findViewById<TextView>(R.id.tv_add_stock) }
    /**
     * The context must be a BaseActivity, or the first access throws ClassCastException. The view
     * model comes from the hosting activity.
     */
    private val viewModel by lazy {
        (context as BaseActivity).activityViewModelObserved(
            CircleBannerViewModel::class.java
        )
    }
    private val dynamicAdapter: BannerDynamicAdapter by lazy { BannerDynamicAdapter() }

    override fun onViewCreated(view: View) {
        // Three corners get a 7 dp radius, and the corner passed third gets 1 dp. Pressed and
        // normal states come from one red colour resource.
        val smallRadius = ConvertUtils.dp2px(1f).toFloat()
        val radius = ConvertUtils.dp2px(7f).toFloat()
        ViewUtils2.setBackgroundAll(
            DrawableFactory.pressedStateDrawableRes(
                context,
                radius,
                radius,
                smallRadius,
                radius,
                R.color.pro_standard_red_f53452
            ),
            btnAddStock
        )
        ViewUtils.setOnThrottledClickListener(btnAddStock) {
            // A throttled click can arrive after the activity is gone. In that case the search
            // screen is not started and nothing is logged.
            if (ActivityUtils.isActivityAlive(context)) {
                ProSearchActivity.start(context)

                EventTracker.onEvent("optional_market", "点击“添加股票”的次数")
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("add_stock_click")
                        .addCustomParam("content", "添加股票")
                        .build()
                )
            }
        }
        rvBanner.setAdapter(dynamicAdapter)
    }

    fun onShown() {
        // Each emitted list replaces the banner contents through setData.
        viewModel.observeTrendList {
            setData(it.dataList)
        }
    }

    override fun onDataBinding(view: View, data: List<Trend>?) {
        // A null list is passed on as null. Otherwise toMutableList gives the adapter its own
        // copy, so later changes to the caller's list don't reach it.
        dynamicAdapter.setNewData(data?.toMutableList())
        rvBanner.setAdapter(dynamicAdapter)
        // Autoplay is switched on again after every bind, not only the first.
        rvBanner.isAutoPlaying = true
    }

    override fun darkModeChange(isDayMode: Boolean) {
        // Rows, headers and footers are refreshed separately, so a mode switch doesn't leave any
        // of them in old colours.
        ColorUtils.refreshRecyclerView(rvBanner.recyclerView)
        ColorUtils.refreshAdapterHeaders(dynamicAdapter)
        ColorUtils.refreshAdapterFooters(dynamicAdapter)
        rvBanner.setIndicatorColor(
            ContextCompat.getColor(
                context,
                if (isDayMode) R.color.pro_standard_black_ffcccccc_dark else R.color.pro_standard_black_ffcccccc_light
            ),
            ContextCompat.getColor(context, R.color.pro_standard_gray_747b89_20)
        )
    }
}
