/*
 * Builds the sub-renderers of a combined price chart in the chart's draw order. The bar, line and
 * candle renderers get the stock and the highlight size, and bars also get an indicator label and
 * a company; bubble and scatter use the library's plain renderers. Every constructor ends in one
 * that assigns the fields and then calls createRenderers, because the MPAndroidChart super
 * constructor has already called it while the fields were unset. The isFourYear argument, kept as
 * isScale, selects HighlightYearLineRenderer over HighlightLineRenderer for line data.
 */
package com.galnera.component.chart.component.render;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.component.chart.component.render.macd.MacdBarRenderer;
import com.galnera.module.choicev2.main.bean.Company;

import app.stock.Market;

/**
 * Description: 组合图渲染器，按绘制顺序创建带高亮的子渲染器
 */
public class HighlightCombinedRenderer extends CombinedChartRenderer {

    /**
     * Read only when isScale is false, and then passed to HighlightLineRenderer.
     */
    private boolean isFiveDay;
    /**
     * Holds the constructor's isFourYear argument; when true, line data is drawn by
     * HighlightYearLineRenderer.
     */
    private boolean isScale;
    /**
     * Serves as the highlight size of the line and candle renderers and as the text size of the
     * MACD bar renderer.
     */
    private float highlightSize;
    private Stock stock;
    /**
     * label and mCompany stay null when the shorter constructor is used, and are then passed to
     * the bar renderer as null.
     */
    private String label;
    private Company mCompany;

    public HighlightCombinedRenderer(CombinedChart chart, ChartAnimator animator,
                                     ViewPortHandler viewPortHandler, float highlightSize, boolean isFiveDay, boolean isFourYear, Stock stock) {
        super(chart, animator, viewPortHandler);
        this.highlightSize = highlightSize;
        this.isFiveDay = isFiveDay;
        this.isScale = isFourYear;
        this.stock = stock;
        // Second build: the super constructor's earlier call saw highlightSize as zero and stock
        // as null.
        createRenderers();
    }

    public HighlightCombinedRenderer(CombinedChart chart, ChartAnimator animator,
                                     ViewPortHandler viewPortHandler, float highlightSize, boolean isFiveDay, boolean isFourYear, Stock stock,
                                     String label, Company company) {
        super(chart, animator, viewPortHandler);
        this.highlightSize = highlightSize;
        this.isFiveDay = isFiveDay;
        this.isScale = isFourYear;
        this.stock = stock;
        this.label = label;
        this.mCompany = company;
        createRenderers();
    }

    /**
     * Market variants. The sub-renderers are built again once the fields are set, because the
     * super constructor builds them before; a chart whose data is already set draws with these.
     */
    public HighlightCombinedRenderer(CombinedChart chart, ChartAnimator animator,
                                     ViewPortHandler viewPortHandler, float highlightSize, boolean isFiveDay, boolean isFourYear, Market market) {
        // Delegates with a null label and company and ends in the full Stock constructor, which
        // does the rebuild.
        this(chart, animator, viewPortHandler, highlightSize, isFiveDay, isFourYear, market, null, null);
    }

    public HighlightCombinedRenderer(CombinedChart chart, ChartAnimator animator,
                                     ViewPortHandler viewPortHandler, float highlightSize, boolean isFiveDay, boolean isFourYear, Market market,
                                     String label, Company company) {
        // Converts the market with Stock.of and reuses the full constructor, so the rebuild runs
        // there and not twice.
        this(chart, animator, viewPortHandler, highlightSize, isFiveDay, isFourYear, Stock.of(market), label, company);
    }

    @Override
    public void createRenderers() {

        // Cleared so that each call replaces the list rather than appending to it; a missing chart
        // leaves it empty.
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }
        // mRenderers follows the draw order, so later entries paint over earlier ones.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {

            switch (order) {

                case BAR:
                    // A renderer is added only when the matching data exists; the same holds for
                    // every case below.
                    if (chart.getBarData() != null)
                        mRenderers.add(new MacdBarRenderer(chart, mAnimator, mViewPortHandler, -0.5f)
                                .setIndicatorType(label)
                                .setCompany(mCompany)
                                .setTextSize(highlightSize));
                    break;

                case LINE:
                    if (chart.getLineData() != null) {
                        // Example: isFiveDay true with isFourYear true yields a
                        // HighlightYearLineRenderer, and the five-day flag goes unused.
                        if (isScale) {
                            HighlightYearLineRenderer lineRenderer = new HighlightYearLineRenderer(chart, mAnimator, mViewPortHandler);
                            lineRenderer
                                    .setStock(stock)
                                    .setHighlightSize(highlightSize);
                            mRenderers.add(lineRenderer);
                        } else {
                            HighlightLineRenderer lineRenderer = new HighlightLineRenderer(chart, mAnimator, mViewPortHandler);
                            lineRenderer
                                    .isFiveDay(isFiveDay)
                                    .setStock(stock)
                                    .setHighlightSize(highlightSize);
                            mRenderers.add(lineRenderer);
                        }
                    }
                    break;

                case CANDLE:
                    if (chart.getCandleData() != null) {
                        HighlightCandleRenderer candleRender = new HighlightCandleRenderer(chart, mAnimator, mViewPortHandler);
                        candleRender.setStock(stock)
                                .setHighlightSize(highlightSize);
                        mRenderers.add(candleRender);
                    }
                    break;

                // Bubble and scatter renderers get no stock or highlight settings.
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;

                case SCATTER:
                    if (chart.getScatterData() != null)
                        mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
            }
        }
    }
}
