/*
 * Binds trend indicators into rows inflated from one view-binding layout. convert hands each item
 * to the ViewHolder, which copies the text fields straight onto labels and rebuilds a line chart
 * from the item's values. Every bind sets new chart data, so a recycled row does not keep the
 * previous item's line.
 */
package com.galnera.pro.module.youshu

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.galnera.common.IndustryInsights
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemCoreTrendIndicatorsBinding

/**
 * Core trend indicators of an industry: each row shows the indicator, its latest close and changes,
 * a small line of its recent points and a summary.
 */
class CoreTrendAdapter : BaseAdvancedQuickAdapter<IndustryInsights.TrendIndicator, CoreTrendAdapter.ViewHolder>(0) {

    /**
     * Inflated against the parent without attaching it, because the RecyclerView adds the row view
     * itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ProListItemCoreTrendIndicatorsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun convert(holder: ViewHolder, item: IndustryInsights.TrendIndicator) {
        super.convert(holder, item)
        holder.setData(item)
    }

    class ViewHolder(binding: ProListItemCoreTrendIndicatorsBinding) :
        BaseVBViewHolder<IndustryInsights.TrendIndicator, ProListItemCoreTrendIndicatorsBinding>(binding) {

        override fun setData(item: IndustryInsights.TrendIndicator) {
            super.setData(item)
            viewBinding.tvProductProperty.text = item.product_property
            viewBinding.tvProductCount.text = item.product_count
            viewBinding.tvUpdateFrequency.text = item.update_frequency
            viewBinding.tvDateTime.text = item.date_time
            viewBinding.tvClose.text = item.close
            viewBinding.tvRatio1.text = item.ratio1
            viewBinding.tvRatio2.text = item.ratio2
            viewBinding.tvTrend.text = item.trend
            viewBinding.tvSummary.text = item.summary
            // Null values are dropped but keep their index as x, so gaps stay in place: values
            // [1.0, null, 3.0] give entries at x=0 and x=2. A null list gives no entries.
            val entries = item.values.orEmpty().mapIndexedNotNull { i, v -> v?.let { Entry(i.toFloat(), it) } }
            val dataSet = LineDataSet(entries, null).apply {
                color = Color.parseColor("#1F9CE4")
                setDrawCircles(false)
                setDrawValues(false)
            }
            // invalidate asks the chart to redraw with the data just set.
            viewBinding.lineChart.data = LineData(dataSet)
            viewBinding.lineChart.invalidate()
        }
    }
}
