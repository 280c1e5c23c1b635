/*
 * Draws a line chart's max and min value labels for the visible screen and, for a touched point, a
 * full-height vertical line and a horizontal line at the touch height with a boxed value label at
 * the chart edge. drawHighlighted does no painting and only stores the highlight array. drawValues
 * then paints both the max/min labels and the stored highlight, so it must run after
 * drawHighlighted in a draw pass for the highlight to appear. Label background and text colors are
 * picked once in the constructor from the dark mode state. Text size and the stock type used for
 * price formatting come from chained setters that should be called before drawing.
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.component.chart.component.util.ChartUtils;
import com.galnera.utils.ParseUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// 去除底部标签
public class HighlightNoBottomLabelLineRenderer extends LineChartRenderer {

    /**
     * Shared 24-hour hour:minute formatter, used only by getMinuteFormatString.
     */
    private static final DateFormat MINUTE_FORMAT = new SimpleDateFormat("HH:mm");

    /**
     * Set by drawHighlighted and cleared inside drawValues once a highlight has been painted.
     */
    private Highlight[] indices;
    /**
     * Pixel text size for both the max/min labels and the highlight label; stays 0 until
     * setHighlightSize is called.
     */
    private float highlightSize;
    /**
     * Passed to ChartUtils price formatting; stays null unless setStock is called.
     */
    private Stock stock;
    /**
     * Placeholder defaults; the constructor overwrites both colors in either branch.
     */
    private int highLightLabelBg = Color.parseColor("#32363E");
    private int highLightLabelTextColor = Color.WHITE;


    public HighlightNoBottomLabelLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Colors are read once here, so a later change of dark mode does not affect an existing
        // renderer.
        if (DarkModeManager.getInstance().currentIsDarkMode()) {
            highLightLabelBg = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark);
            highLightLabelTextColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
        } else {
            highLightLabelBg = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
            highLightLabelTextColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_222429_dark);
        }
    }

    /**
     * Formats epoch milliseconds as hour:minute using the formatter's default time zone.
     */
    public static String getMinuteFormatString(long timeMillis) {
        return MINUTE_FORMAT.format(new Date(timeMillis));
    }

    /**
     * Returns this so the setters can be chained after construction.
     */
    public HighlightNoBottomLabelLineRenderer setHighlightSize(float highlightSize) {
        this.highlightSize = highlightSize;
        return this;
    }

    public HighlightNoBottomLabelLineRenderer setStock(Stock stock) {
        this.stock = stock;
        return this;
    }

    /**
     * Painting is deferred to drawValues, so the highlight is drawn over the values rather than
     * under them.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        this.indices = indices;
    }

    /**
     * Converts a y data value to pixels through the left-axis transformer and returns only the y
     * component; xPixel just fills the x slot of the conversion.
     */
    protected float getYPixelForValues(float xPixel, float yValue) {
        MPPointD pixelPointD = mChart.getTransformer(YAxis.AxisDependency.LEFT)
                .getPixelForValues(xPixel, yValue);

        return (float)pixelPointD.y;
    }

    @Override
    public void drawValues(Canvas canvas) {
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();

        // Paint color and size are set once and shared by every data set's labels.
        mValuePaint.setColor(highLightLabelTextColor);
        mValuePaint.setTextSize(highlightSize);

        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);

            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1 || !dataSet.isDrawMaxAndMinValue()) {
                continue;
            }

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            // mXBounds gives the visible entry range; positions holds x,y pixel pairs starting at
            // entry mXBounds.min.
            mXBounds.set(mChart, dataSet);

            float[] positions = trans.generateTransformedValuesLine(
                    dataSet,
                    mAnimator.getPhaseX(),
                    mAnimator.getPhaseY(),
                    mXBounds.min,
                    mXBounds.max
            );

            // 过滤出最大值和最小值,一屏范围内的
            int minIndex = 0;
            Entry minEntry = null;
            // When no point is visible, both entries stay null and no max/min label is drawn.
            float min = 0;
            int maxIndex = 0;
            Entry maxEntry = null;
            float max = 0;
            boolean isFirst = true;
            // j steps over pairs, so j / 2 + mXBounds.min recovers the entry index; for example j
            // = 6 is the fourth pair, entry mXBounds.min + 3.
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];

                // Pairs run left to right, so the first point past the right edge ends the scan.
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }

                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }

                Entry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);

                // The first visible point seeds both max and min.
                if (isFirst) {
                    max = entry.getY();
                    maxEntry = entry;
                    min = entry.getY();
                    minEntry = entry;
                    isFirst = false;
                } else {
                    // Strict comparisons keep the earliest entry when several share the same max
                    // or min value.
                    if (entry.getY() > max) {
                        max = entry.getY();
                        maxEntry = entry;
                        maxIndex = j;
                    }
                    if (entry.getY() < min) {
                        min = entry.getY();
                        minEntry = entry;
                        minIndex = j;
                    }
                }
            }

            if (isFirst) {
                continue;
            }

            // maxIndex and minIndex are pair offsets, so maxIndex > minIndex means the max lies to
            // the right of the min; the min label then points left from its right side by default.
            if (maxIndex > minIndex) {
                String minString = ChartUtils.formatPriceByStockTypeToString(min, stock);
                // The library's value paint is center-aligned, so shifting by half the text width
                // puts the label's near edge on the point; e.g. point x 300 and width 80 centers
                // it at 340, spanning 300 to 380.
                int textWidth = Utils.calcTextWidth(mValuePaint, "←" + minString);
                int textHeight = Utils.calcTextHeight(mValuePaint, "←" + minString);
                float[] minPositions = new float[]{minEntry == null ? 0f : minEntry.getX(), minEntry == null ? 0f : minEntry.getY()};
                trans.pointValuesToPixel(minPositions);
                // If that span would pass contentRight, the label flips to the left side with the
                // arrow pointing right, centered at x minus half the width.
                if (minPositions[0] + textWidth / 2f > mViewPortHandler.contentRight()) {
                    // Baseline is half the text height below the point, so the text sits roughly
                    // centered on it vertically.
                    canvas.drawText(minString + "→", minPositions[0] - textWidth / 2f, minPositions[1] + textHeight / 2f, mValuePaint);
                } else {
                    canvas.drawText("←" + minString, minPositions[0] + textWidth / 2f, minPositions[1] + textHeight / 2f, mValuePaint);
                }
            } else {
                // Here the min lies left of the max, or both are at the same offset, so the label
                // defaults to the left side and flips right only if it would cross contentLeft.
                String minString = ChartUtils.formatPriceByStockTypeToString(min,stock);
                int textWidth = Utils.calcTextWidth(mValuePaint, minString + "→");
                int textHeight = Utils.calcTextHeight(mValuePaint, minString + "→");
                float[] minPositions = new float[]{minEntry == null ? 0f : minEntry.getX(), minEntry == null ? 0f : minEntry.getY()};
                trans.pointValuesToPixel(minPositions);
                if (minPositions[0] - textWidth / 2f < mViewPortHandler.contentLeft()) {
                    canvas.drawText("←" + minString, minPositions[0] + textWidth / 2f, minPositions[1] + textHeight / 2f, mValuePaint);
                } else {
                    canvas.drawText(minString + "→", minPositions[0] - textWidth / 2f, minPositions[1] + textHeight / 2f, mValuePaint);
                }
            }

            // 绘制一屏内最大值
            if (maxIndex > minIndex) {
                // The max label mirrors the min label: with the max to the right it defaults to
                // the left side, checked against contentLeft.
                String maxString = ChartUtils.formatPriceByStockTypeToString(max,stock);
                int textWidth = Utils.calcTextWidth(mValuePaint, maxString + "→");
                int textHeight = Utils.calcTextHeight(mValuePaint, maxString + "→");
                float[] maxPositions = new float[]{maxEntry == null ? 0f : maxEntry.getX(), maxEntry == null ? 0f : maxEntry.getY()};
                trans.pointValuesToPixel(maxPositions);
                if (maxPositions[0] - textWidth / 2f < mViewPortHandler.contentLeft()) {
                    canvas.drawText("←" + maxString, maxPositions[0] + textWidth / 2f, maxPositions[1] + textHeight / 2f, mValuePaint);
                } else {
                    canvas.drawText(maxString + "→", maxPositions[0] - textWidth / 2f, maxPositions[1] + textHeight / 2f, mValuePaint);
                }
            } else {
                // With the max to the left, its label defaults to the right side, checked against
                // contentRight.
                String maxString = ChartUtils.formatPriceByStockTypeToString(max,stock);
                int textWidth = Utils.calcTextWidth(mValuePaint, "←" + maxString);
                int textHeight = Utils.calcTextHeight(mValuePaint, "←" + maxString);
                float[] maxPositions = new float[]{maxEntry == null ? 0f : maxEntry.getX(), maxEntry == null ? 0f : maxEntry.getY()};
                trans.pointValuesToPixel(maxPositions);
                if (maxPositions[0] + textWidth / 2f > mViewPortHandler.contentRight()) {
                    canvas.drawText(maxString + "→", maxPositions[0] - textWidth / 2f, maxPositions[1] + textHeight / 2f, mValuePaint);
                } else {
                    canvas.drawText("←" + maxString, maxPositions[0] + textWidth / 2f, maxPositions[1] + textHeight / 2f, mValuePaint);
                }
            }
        }

        if (indices == null) {
            return;
        }
        LineData lineData = mChart.getLineData();

        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // 获取点击的当前数据
            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            // Entries outside the current visible x range are not highlighted.
            if (!isInBoundsX(e, set))
                continue;

            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY());

            float x = (float) pix.x; // get the x-position
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setTextSize(highlightSize);
            float left = mViewPortHandler.contentLeft();
            float right = mViewPortHandler.contentRight();
            float bottom = mViewPortHandler.contentBottom();

            String tag = null;

            Object data = e.getData();
            if (data != null && data instanceof String) {
                tag = (String) data;
            }

            mHighlightPaint.setColor(set.getHighLightColor());
            // 绘制手指点击的竖向的线
            canvas.drawLine(x, 0 - 0, x, mChart.getHeight() - 0, mHighlightPaint);
            // The horizontal line and label use the highlight's draw y, so they follow the touch
            // height rather than the entry's y value.
            float y = high.getDrawY();
            float maxY = mChart.getYChartMax();
            float minY = mChart.getYChartMin();
            // Pixel y of the axis top and bottom values, used to map the touch pixel back to a
            // value.
            float top1 = getYPixelForValues(x, maxY);
            float bottom1 = getYPixelForValues(x, minY);

            // The label is drawn only when the touch y lies between the view top and the content
            // bottom.
            boolean higherY = y >= 0;
            boolean lowerY = y <= bottom;

            if (higherY && lowerY) {
                // A touch in the left half of the view puts the label at the right edge, and a
                // touch in the right half puts it at the left edge, keeping the label clear of the
                // touch.
                if (pix.x <= mChart.getWidth() / 2) { // 显示在右边
                    mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mHighlightPaint.setColor(highLightLabelBg);
                    // Linear interpolation from pixel to value; with bottom1 500, top1 100, y 300,
                    // minY 10 and maxY 20 this gives 200 / 400 * 10 + 10 = 15.
                    float value = (float) ((bottom1 - y) / (bottom1 - top1) * (maxY - minY) + minY);
                    value = ParseUtils.parseFloat(ChartUtils.formatNormalToString(value));
                    // Rounding can yield negative zero; the abs test matches it and assigning 0
                    // keeps a minus sign out of the label.
                    if (Math.abs(value) == 0) {
                        value = 0;
                    }
                    String text = ChartUtils.formatPriceByStockTypeToString(value, stock);
                    int textWidth = Utils.calcTextWidth(mHighlightPaint, text);
                    float textHeight = Utils.calcTextHeight(mHighlightPaint, text);
                    // 绘制底框(右边)
                    // y - textHeight / 2 - 5 : 绘制框框的开始位置, 小于 0 时从顶部开始
                    float from = Math.max(0, (y - textHeight / 2 - 5));
                    float to = from + textHeight + 10;
                    if (to > bottom) {// 底框超出屏幕的高度,重新计算显示的位置,否则底部框框会显示不全
                        from = bottom - textHeight - 10;
                        to = bottom;
                    }

                    // Box right edge is flush with contentRight and leaves 8 px of padding on each
                    // side of the text.
                    canvas.drawRect(new RectF(right - textWidth - 16, from, right, to), mHighlightPaint);
                    // 绘制文字(右边)
                    mHighlightPaint.setStyle(Paint.Style.FILL);
                    mHighlightPaint.setColor(highLightLabelTextColor);
                    Paint.FontMetrics metrics = mHighlightPaint.getFontMetrics();
                    // Centers the text vertically in the box; with from 100, to 130, metrics.top
                    // -20 and metrics.bottom 5 the baseline is (230 + 20 - 5) / 2 = 122.5.
                    float drawTextY = (from + to - metrics.top - metrics.bottom) / 2;
                    canvas.drawText(text, right - textWidth - 8, drawTextY, mHighlightPaint);
                    // 绘制跟随线段(右边)
                    mHighlightPaint.setColor(set.getHighLightColor());
                    // The horizontal line runs from the view's left edge to the box's left edge,
                    // so it does not cross the label.
                    canvas.drawLine(0, y, right - textWidth - 16, y, mHighlightPaint);
                } else {
                    // 绘制底框(左边)
                    mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mHighlightPaint.setColor(highLightLabelBg);
                    float value = (float) (((bottom1 - y) / (bottom1 - top1)) * (maxY - minY) + minY);
                    value = ParseUtils.parseFloat(ChartUtils.formatNormalToString(value));
                    if (Math.abs(value) == 0) {
                        value = 0;
                    }
                    String text = ChartUtils.formatPriceByStockTypeToString(value, stock);
                    int textWidth = Utils.calcTextWidth(mHighlightPaint, text);
                    float textHeight = Utils.calcTextHeight(mHighlightPaint, text);
                    // 绘制底框(左边)
                    float from = Math.max(0, (y - textHeight / 2f - 5));
                    float to = from + textHeight + 10;
                    if (to > bottom) {
                        from = bottom - textHeight - 10;
                        to = bottom;
                    }

                    // Box starts at contentLeft and is the text width plus 16 px wide.
                    canvas.drawRect(new RectF(left, from, left + textWidth + 16, to), mHighlightPaint);
                    // 绘制(左边)
                    mHighlightPaint.setStyle(Paint.Style.FILL);
                    mHighlightPaint.setColor(highLightLabelTextColor);
                    Paint.FontMetrics metrics = mHighlightPaint.getFontMetrics();
                    float drawTextY = (from + to - metrics.top - metrics.bottom) / 2;
                    canvas.drawText(text, left + 8, drawTextY, mHighlightPaint);
                    // 绘制跟随线段(左边)
                    mHighlightPaint.setColor(set.getHighLightColor());
                    // The horizontal line runs from the box's right edge to the full view width.
                    canvas.drawLine(left + textWidth + 16, y, mChart.getWidth(), y, mHighlightPaint);
                }
            }
            // 绘制一次后清除高亮
            indices = null;
        }
    }


}
