/*
 * Builds the sub-renderers of a combined chart in the chart's own draw order, giving bar data a
 * bar renderer shifted by −0.5 and line data a line renderer without labels. Both get the market
 * style and the same 10dp label size, and the bar renderer also gets the company.
 */
package com.galnera.component.chart.component.render.macd;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.component.chart.component.render.LineHighlightRenderer;
import com.galnera.module.choicev2.main.bean.Company;

import app.stock.Market;

public class MacdCombinedRenderer extends CombinedChartRenderer {
    private float labelTextSize = ConvertUtils.dp2px(10.0F);
    private Market chartStyle;
    private Company company;

    public MacdCombinedRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                Market chartStyle, Company company) {
        super(chart, animator, viewPortHandler);
        this.chartStyle = chartStyle;
        this.company = company;
    }

    @Override
    public void createRenderers() {
        // Clearing first keeps a repeated call from stacking duplicate renderers.
        mRenderers.clear();

        // The chart is held weakly, so it may be gone; then no renderers are created.
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }

        CombinedChart.DrawOrder[] orders = chart.getDrawOrder();

        for (CombinedChart.DrawOrder order : orders) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        // The −0.5 offset moves each bar half a unit left of its entry's x value.
                        mRenderers.add(new MacdBarRenderer(chart, mAnimator, mViewPortHandler, -0.5f)
                                .setChartStyle(chartStyle).setCompany(company).setTextSize(labelTextSize));
                    }
                    break;

                case LINE:
                    if (chart.getLineData() != null) {
                        mRenderers.add(new LineHighlightRenderer(chart, mAnimator, mViewPortHandler)
                                .setLabelsEnabled(false).setValueFormatter(chartStyle).setTextSize(labelTextSize));
                    }
                    break;
                // Every other draw order, such as candle or scatter, gets no renderer here and is
                // not drawn.
                default:
                    break;
            }
        }
    }
}
