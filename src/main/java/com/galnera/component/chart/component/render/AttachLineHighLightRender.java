/*
 * Builds the renderers for an attached indicator chart, such as MACD, that sits under a main line.
 * For each entry in the chart's draw order it adds a line renderer or a MACD bar renderer, set up
 * with the stock, the company and a 10 dp size. The MPAndroidChart super constructor calls
 * createRenderers before this class's fields are assigned, so the Market constructor calls it
 * again once they hold values.
 */
package com.galnera.component.chart.component.render;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.component.chart.component.render.macd.MacdBarRenderer;
import com.galnera.module.choicev2.main.bean.Company;

import app.stock.Market;

/**
 * Description: 当线中加附加图时，例如：MACD
 */
public class AttachLineHighLightRender extends CombinedChartRenderer {

    /**
     * Used both as the line highlight size and as the bar text size. It is still zero while the
     * super constructor runs, because field initializers run only after it returns.
     */
    private float highlightSize = ConvertUtils.dp2px(10);
    private Stock stock;
    private Company mCompany;

    public AttachLineHighLightRender(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Stock stock, Company company) {
        super(chart, animator, viewPortHandler);
        this.stock = stock;
        this.mCompany = company;
    }

    /**
     * Market variant; builds the sub-renderers again once the fields are set.
     */
    public AttachLineHighLightRender(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Market market, Company company) {
        this(chart, animator, viewPortHandler, Stock.of(market), company);
        // Rebuilds so the sub-renderers get the assigned stock, company and size instead of the
        // nulls and zero seen during the super constructor.
        createRenderers();
    }

    @Override
    public void createRenderers() {
        // Cleared first so that repeated calls replace the renderers rather than stack duplicates.
        mRenderers.clear();
        // mChart is a weak reference; if the chart is gone there is nothing to build and
        // mRenderers stays empty.
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }
        // Renderers are added in draw order, so later ones paint on top. Candle, bubble and
        // scatter entries get no renderer here and are not drawn.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case LINE:
                    if (chart.getLineData() != null) {
                        HighlightNoBottomLabelLineRenderer lineRenderer = new HighlightNoBottomLabelLineRenderer(chart, mAnimator, mViewPortHandler);
                        lineRenderer.setStock(stock).setHighlightSize(highlightSize);
                        mRenderers.add(lineRenderer);
                    }
                    break;
                case BAR:
                    if (chart.getBarData() != null) {
                        MacdBarRenderer barRender = new MacdBarRenderer(chart, mAnimator, mViewPortHandler, -0.5f);
                        barRender.setCompany(mCompany).setTextSize(highlightSize);
                        mRenderers.add(barRender);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
