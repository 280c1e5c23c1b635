/*
 * Loads one industry's insights with a suspending API call and fills an IndustryInsightsFragment's
 * views from the single response. Invoking an instance awaits the request, then sets the
 * subscribed flag, the host activity's title, prosperity and the trend chart, then builds adapters
 * for companies, trend indicators, focus items and reports. Sections whose lists are null or empty
 * are hidden instead. All output goes straight into the fragment's binding and its subscribed
 * flag, the same flag SubscribeToggleCoroutine later flips. The root layout switches to CONTENT
 * only at the very end, so any exception on the way leaves it to the coroutine's exception
 * handler, such as ErrorStateHandler.
 */
package com.galnera.pro.module.youshu

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.action.ProDataApi
import com.galnera.pro.module.industry.StockAdapter
import com.galnera.pro.module.main.choice.ProChoiceAdapter
import com.galnera.pro.module.main.choice.utils.ChoiceSpanUtils
import com.galnera.utils.awaitResult
import com.galnera.utils.dpToPx
import com.galnera.utils.getDayNightColor
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import app.ui.drawable.DrawableFactory

class FetchDataCoroutine(private val industryId: String, private val fragment: IndustryInsightsFragment) {

    /**
     * If awaitResult throws, none of the view updates below run and CONTENT is never set.
     */
    suspend operator fun invoke() {
        val industryInsights =
            ProDataApi.newInstance().getIndustryInsights(industryId).awaitResult()

        // The flag is stored before updateSubscribeView so the button reflects the server's state;
        // a later toggle inverts from this value.
        fragment.subscribed = industryInsights.industry_info.is_subscribe
        fragment.updateSubscribeView()

        (fragment.activity as? PlateDetailActivity)?.binding?.titleBar?.setTitleText(industryInsights.industry_info.name)

        fragment.setupProsperity(industryInsights.prosperity)
        fragment.setupTrendChart(industryInsights.trend_chart)
        // A null or empty company list hides both the heading and the list rather than leaving an
        // empty horizontal row.
        if (industryInsights.companies.isNullOrEmpty()) {
            fragment.binding.tv24hoursGainerList.visibility = View.GONE
            fragment.binding.recyclerViewStock.visibility = View.GONE
        } else {
            val srcAdapter = StockAdapter()
            srcAdapter.setList(industryInsights.companies)
            fragment.binding.recyclerViewStock.adapter = srcAdapter
            fragment.binding.recyclerViewStock.layoutManager =
                LinearLayoutManager(
                    fragment.getContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )

            // Existing decorations are cleared first, so fetching again into the same RecyclerView
            // does not stack dividers and widen the 16-unit gaps each time.
            ProDetailUtils.removeAllItemDecorations(fragment.binding.recyclerViewStock)
            val divider =
                RecyclerViewDivider.DividerBuilder(fragment.getContext())
                    .setOrientation(RecyclerViewDivider.HORIZONTAL)
                    .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setColor(Color.TRANSPARENT)
                    .setDividerSize(16F)
                    .build()
            fragment.binding.recyclerViewStock.addItemDecoration(divider)
        }
        // Weekly may be null; the safe calls then set null text, and the visibility lines below
        // hide these views in that case.
        fragment.binding.tvIndustryWeekly.text =
            industryInsights.weekly?.category_name
        fragment.binding.tvIndustryWeeklyContent.text =
            industryInsights.weekly?.content

        // The rounded stroke background is applied even when weekly is null, because the view is
        // hidden anyway.
        fragment.binding.tvIndustryWeeklyContent.background =
            DrawableFactory.roundedStrokeDrawable(
                R.color.pro_color_2_dark.getDayNightColor(),
                2.dpToPx(),
                8.dpToPx().toFloat()
            )

        fragment.binding.tvIndustryWeekly.isVisible =
            industryInsights.weekly != null
        fragment.binding.tvSeeMoreWeekly.isVisible =
            industryInsights.weekly != null
        fragment.binding.tvIndustryWeeklyContent.isVisible =
            industryInsights.weekly != null

        // Trend indicators get no empty check, so this list is never hidden here and always gets
        // an adapter and a divider.
        val srcAdapter = CoreTrendAdapter()
        srcAdapter.setList(industryInsights.trend_indicators)
        fragment.binding.recyclerViewTrend.adapter =
            srcAdapter
        fragment.binding.recyclerViewTrend.layoutManager =
            LinearLayoutManager(
                fragment.getContext(),
                RecyclerView.VERTICAL,
                false
            )
        // Cleared for the same reason as the stock list: repeated fetches would otherwise add
        // another divider each time.
        ProDetailUtils.removeAllItemDecorations(fragment.binding.recyclerViewTrend)
        val divider =
            RecyclerViewDivider.DividerBuilder(fragment.getContext())
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(Color.TRANSPARENT)
                .setDividerSize(16F)
                .build()
        fragment.binding.recyclerViewTrend.addItemDecoration(
            divider
        )

        // Empty or null focus hides three views: the heading, the see-more link and the list.
        if (industryInsights.focus.isNullOrEmpty()) {
            fragment.binding.tvIndustryTrends.visibility = View.GONE
            fragment.binding.tvSeeMoreTrends.visibility = View.GONE
            fragment.binding.recyclerViewFocus.visibility = View.GONE
        } else {
            val proChoiceAdapter = ProChoiceAdapter()
            // Each item is prepared before the adapter gets the list: simplified mode is turned on
            // and its HTML content is parsed into a clickable spannable using the application
            // context, so binding only has to display it.
            industryInsights.focus.forEach {
                it.isSimplifyMode = true
                it.contentSpannableStringBuilder =
                    ChoiceSpanUtils.parseHtmlClickable(App.getInstance(), it.content, true)
                // Summaries are parsed only when the list is not empty; its entries may be null,
                // and the safe calls skip those.
                if (ObjectUtils.isNotEmpty(it.summaryList)) {
                    it.summaryList.forEach { summary ->
                        summary?.contentSpannableStringBuilder =
                            ChoiceSpanUtils.parseHtmlClickable(
                                App.getInstance(),
                                summary?.content,
                                true
                            )
                    }
                }
            }
            fragment.binding.recyclerViewFocus.adapter =
                proChoiceAdapter.apply {
                    arguments.putString(
                        "com.galnera.arg_class_name",
                        IndustryInsightsFragment::class.java.getName()
                    )
                    setList(industryInsights.focus)
                }
            fragment.binding.recyclerViewFocus.layoutManager =
                LinearLayoutManager(
                    fragment.getContext(),
                    RecyclerView.VERTICAL,
                    false
                )

            // Runs after the adapter and layout manager are attached, so it works on a fully
            // configured list.
            fragment.setupFocusList()

            fragment.binding.recyclerViewFocus.background =
                DrawableFactory.roundedStrokeDrawable(
                    R.color.pro_color_2_dark.getDayNightColor(),
                    2.dpToPx(),
                    8.dpToPx().toFloat()
                )
        }

        // No reports hides both the question heading and its list.
        if (industryInsights.reports.isNullOrEmpty()) {
            fragment.binding.tvResearchReportChoiceQuestion.visibility = View.GONE
            fragment.binding.recyclerViewQuestion.visibility = View.GONE
        } else {
            fragment.binding.recyclerViewQuestion.adapter =
                ChoiceQuestionAdapter().apply {
                    setList(industryInsights.reports)
                }
            fragment.binding.recyclerViewQuestion.layoutManager =
                LinearLayoutManager(
                    fragment.getContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            fragment.binding.recyclerViewQuestion.background =
                DrawableFactory.roundedStrokeDrawable(
                    R.color.pro_color_2_dark.getDayNightColor(),
                    2.dpToPx(),
                    8.dpToPx().toFloat()
                )
        }

        // Reached only when every step above finished without throwing; until then the layout
        // keeps whatever state it had before.
        fragment.binding.root.setState(MultiStateLayout.State.CONTENT)
    }
}
