/*
 * Mirrors a selection on a primary combined chart onto linked combined charts by building a new
 * highlight at the same x with a shifted draw y, then hands the entry to an optional callback.
 * Clearing the selection clears every linked chart and notifies the callback.
 */
package com.galnera.component.chart.component.listener;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 联动图表值选择监听器
 * 用于同步主图和指标图的十字线位置
 */
public class CoupleChartValueListener implements OnChartValueSelectedListener {

    /**
     * 值选择回调接口
     */
    public interface ValueSelectionCallback {
        /**
         * Called only after the linked charts have been highlighted.
         */
        void onEntrySelected(Entry entry);
        void onSelectionCleared();
    }

    private CombinedChart primaryChart;
    private CombinedChart[] linkedCharts;
    private ValueSelectionCallback callback;

    public CoupleChartValueListener(CombinedChart primaryChart, CombinedChart... linkedCharts) {
        // Without a callback only the linked charts are updated.
        this(null, primaryChart, linkedCharts);
    }

    public CoupleChartValueListener(ValueSelectionCallback callback, CombinedChart primaryChart,
                                    CombinedChart... linkedCharts) {
        this.callback = callback;
        this.primaryChart = primaryChart;
        this.linkedCharts = linkedCharts;
    }

    // region Methods
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (linkedCharts != null) {
            for (CombinedChart linkedChart : linkedCharts) {
                final float drawY = h.getDrawY();
                h.getY();
                // Each linked chart needs a non-null tag here. With drawY 50 and a "main_draw"
                // chart 400 high the line lands at 450; for any other tag, drawY 450 minus a
                // primary height of 400 gives 50.
                float finalY = linkedChart.getTag().equals("main_draw")
                        ? drawY + linkedChart.getHeight()
                        : drawY - primaryChart.getHeight();

                // A NaN y ties the highlight to x and data set index only; setDraw supplies the
                // computed crosshair position.
                Highlight highlight = new Highlight(h.getX(), Float.NaN, h.getDataSetIndex());
                highlight.setDraw(h.getX(), finalY);
                Highlight[] highlights = new Highlight[] { highlight };
                // Replaces any earlier highlight on that chart with this single one.
                linkedChart.highlightValues(highlights);
            }
        }

        if (callback != null) {
            callback.onEntrySelected(e);
        }
    }

    @Override
    public void onNothingSelected() {
        if (linkedCharts != null) {
            for (CombinedChart linkedChart : linkedCharts) {
                // Passing null removes all highlights from each linked chart.
                linkedChart.highlightValues(null);
            }
        }

        if (callback != null) {
            callback.onSelectionCleared();
        }
    }
    // endregion
}
