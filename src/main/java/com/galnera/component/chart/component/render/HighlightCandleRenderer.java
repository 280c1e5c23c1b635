/*
 * Extends MPAndroidChart's candle renderer so that highlight drawing is deferred. drawHighlighted
 * only stores the touched highlights. drawValues first draws the normal values, then paints the
 * crosshair lines with their date and price boxes, and finally clears the stored array. The label
 * colours are fixed in the constructor from the dark-mode state at that moment. Call setStock and
 * setHighlightSize, which return this, before drawing so that price formatting and text size
 * apply.
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.component.chart.component.util.ChartUtils;

/**
 * Candle renderer with a crosshair highlight: a vertical line through the candle with its date
 * label (the entry data) at the bottom, and a horizontal line at the touched height with the price
 * there in a box on the half of the chart away from the candle.
 */
public class HighlightCandleRenderer extends CandleStickChartRenderer {
    /**
     * Horizontal padding on each side of a label's text, so a label box is the text width plus
     * twice this.
     */
    private static final float PADDING = 8;
    private static final float PADDING_OFFSET = 10;
    private Stock stock;
    private float highlightSize;
    private int highLightLabelBg;
    private int highLightLabelTextColor;
    /**
     * Highlights saved by drawHighlighted for the next drawValues pass; null means there is
     * nothing to draw.
     */
    private Highlight[] indices;

    public HighlightCandleRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        boolean dark = DarkModeManager.getInstance().currentIsDarkMode();
        highLightLabelBg = ContextCompat.getColor(App.getInstance(), dark ? R.color.pro_standard_black_121212_dark : R.color.pro_standard_white_ffffff_dark);
        highLightLabelTextColor = ContextCompat.getColor(App.getInstance(), dark ? R.color.pro_standard_white_ffffff_dark : R.color.pro_standard_black_222429_dark);
    }

    public HighlightCandleRenderer setStock(Stock stock) {
        this.stock = stock;
        return this;
    }

    public HighlightCandleRenderer setHighlightSize(float highlightSize) {
        this.highlightSize = highlightSize;
        return this;
    }

    /**
     * Only stores the highlights; drawValues paints them after the values so the labels stay on top.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        this.indices = indices;
    }

    @Override
    public void drawValues(Canvas c) {
        super.drawValues(c);
        CandleData data = mChart.getCandleData();
        if (indices == null || data == null) {
            return;
        }
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float bottom = mViewPortHandler.contentBottom(), height = mChart.getHeight();
        for (Highlight high : indices) {
            ICandleDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // Entries that isInBoundsX rejects get no crosshair at all, neither lines nor labels.
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            // x is the candle's pixel centre; the close price only fills the y argument, and the y
            // of the result is unused.
            float x = (float) mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getClose()).x;
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setTextSize(highlightSize);
            // Date box at the bottom, kept inside the content width; the vertical line stops on it.
            float lineEnd = height;
            // Non-String entry data means no date box, and the vertical line then runs to the
            // chart's full height.
            String date = e.getData() instanceof String ? (String) e.getData() : "";
            if (!date.isEmpty()) {
                float w = Utils.calcTextWidth(mHighlightPaint, date) + 2 * PADDING;
                float h = Utils.calcTextHeight(mHighlightPaint, date) + PADDING_OFFSET;
                // Centres the box on x, then clamps it to the content: with left 20, right 500, x
                // 30 and w 60, max(20, 0) gives 20, so the box starts at the left edge.
                float boxLeft = Math.min(Math.max(left, x - w / 2f), right - w);
                lineEnd = height - h;
                drawLabel(c, date, new RectF(boxLeft, lineEnd, boxLeft + w, height));
            }
            // drawLabel leaves the paint set to the label text colour, so the highlight colour is
            // set again before each line.
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(x, 0, x, lineEnd, mHighlightPaint);
            float drawY = high.getDrawY();
            // A touch above the chart or below the content bottom draws only the vertical line.
            if (drawY < 0 || drawY > bottom) {
                continue;
            }
            // The touched pixel height mapped back to a price on the left axis.
            float max = mChart.getYChartMax(), min = mChart.getYChartMin();
            float maxPixel = (float) mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, max).y;
            float minPixel = (float) mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, min).y;
            // Maps linearly between the pixels of the axis max and min: with min 10 at pixel 400,
            // max 20 at pixel 0 and drawY 100, value = 300/400*10+10 = 17.5.
            float value = (minPixel - drawY) / (minPixel - maxPixel) * (max - min) + min;
            String text = ChartUtils.formatPriceByStockTypeToString(value, stock == null ? Stock.NONE : stock);
            float w = Utils.calcTextWidth(mHighlightPaint, text) + 2 * PADDING;
            float h = Utils.calcTextHeight(mHighlightPaint, text) + PADDING_OFFSET;
            float top = Math.min(Math.max(0, drawY - h / 2f), bottom - h);
            boolean boxRight = x <= mChart.getWidth() / 2f;
            RectF box = boxRight ? new RectF(right - w, top, right, top + h) : new RectF(left, top, left + w, top + h);
            drawLabel(c, text, box);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (boxRight) {
                // The horizontal line runs from the chart's far edge up to the box, so it stops at
                // the label instead of crossing it.
                c.drawLine(0, drawY, box.left, drawY, mHighlightPaint);
            } else {
                c.drawLine(box.right, drawY, mChart.getWidth(), drawY, mHighlightPaint);
            }
        }
        // Cleared so the crosshair disappears on the next redraw unless drawHighlighted stores new
        // highlights.
        indices = null;
    }

    /**
     * Fills the box, then draws the text PADDING in from the left, centred vertically by taking
     * the box centre minus half of the font metrics' top plus bottom. The paint is left in FILL
     * style with the text colour.
     */
    private void drawLabel(Canvas c, String text, RectF box) {
        mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mHighlightPaint.setColor(highLightLabelBg);
        c.drawRect(box, mHighlightPaint);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(highLightLabelTextColor);
        Paint.FontMetrics fm = mHighlightPaint.getFontMetrics();
        c.drawText(text, box.left + PADDING, (box.top + box.bottom - fm.top - fm.bottom) / 2f, mHighlightPaint);
    }
}
