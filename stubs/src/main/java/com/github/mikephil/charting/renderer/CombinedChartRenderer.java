// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): draws a combined chart by handing each part
// (bar, line, candle) to its own renderer in the chart's draw order; highlights go to the renderer of their part.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>();
    protected WeakReference<Chart> mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = new WeakReference<>(chart);
        createRenderers();
    }

    /** One renderer per part that has data, in the chart's draw order. */
    public void createRenderers() {
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) return;
        // Only bar, line and candle parts get a renderer in this stub; bubble and scatter orders
        // fall to default and are never drawn, unlike MPAndroidChart, which makes renderers for
        // them too.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null) mRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }

    public DataRenderer getSubRenderer(int index) {
        return index >= 0 && index < mRenderers.size() ? mRenderers.get(index) : null;
    }

    @Override
    public void initBuffers() {
        for (DataRenderer r : mRenderers) r.initBuffers();
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer r : mRenderers) r.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer r : mRenderers) r.drawValues(c);
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer r : mRenderers) r.drawExtras(c);
    }

    /** Each renderer gets the highlights of its own part, and those that name no part (data index -1). */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        Chart chart = mChart.get();
        if (chart == null || indices == null) return;
        for (DataRenderer r : mRenderers) {
            ChartData<?> data = null;
            if (r instanceof BarChartRenderer) data = ((BarChartRenderer) r).mChart.getBarData();
            else if (r instanceof LineChartRenderer) data = ((LineChartRenderer) r).mChart.getLineData();
            else if (r instanceof CandleStickChartRenderer) data = ((CandleStickChartRenderer) r).mChart.getCandleData();
            // Here -2 lets every highlight through when there is no data or the chart's data is
            // not combined, where MPAndroidChart would keep only highlights with data index -1.
            int dataIndex = data == null || !(chart.getData() instanceof CombinedData) ? -2
                    : ((CombinedData) chart.getData()).getDataIndex(data);
            List<Highlight> own = new ArrayList<>();
            for (Highlight h : indices) {
                if (h != null && (dataIndex == -2 || h.getDataIndex() == dataIndex || h.getDataIndex() == -1)) own.add(h);
            }
            r.drawHighlighted(c, own.toArray(new Highlight[0]));
        }
    }
}
