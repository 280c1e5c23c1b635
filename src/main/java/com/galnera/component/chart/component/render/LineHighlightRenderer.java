/*
 * Draws a line chart's visible max and min values as arrow labels. For highlighted points it also
 * draws a crosshair, with a time tag at the bottom of the view and a value tag at one side.
 * drawHighlighted only stores the highlights. The next drawValues call draws the min/max labels
 * for each data set, then the highlight marks, then clears the stored array. Tag colors are chosen
 * by the dark-mode setting at construction, and text size and price formatting come from the
 * chained setters.
 */
package com.galnera.component.chart.component.render;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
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
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.utils.NumberParser;
import app.stock.Market;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LineHighlightRenderer extends LineChartRenderer {

    @SuppressLint("SimpleDateFormat")
    private final static DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Written by drawHighlighted and read by drawValues; null means there is nothing to highlight.
     */
    private Highlight[] highlights;

    private int highlightBackgroundColor = Color.parseColor("#32363E");
    private int highlightTextColor = Color.WHITE;

    /**
     * Used by both the value paint and the highlight paint; it is 0 until setTextSize is called.
     */
    private float textSize;
    private Market valueFormatter;
    private boolean labelsEnabled = true;

    public static String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }

    public LineHighlightRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Both branches overwrite the field defaults, so the parsed and WHITE initial values never
        // reach a draw.
        if (DarkModeManager.getInstance().currentIsDarkMode()) {
            highlightBackgroundColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark);
            highlightTextColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
        } else {
            highlightBackgroundColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
            highlightTextColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_222429_dark);
        }
    }

    /**
     * Always uses the left-axis transformer, whatever axis the data set depends on, and returns
     * only the pixel y.
     */
    protected float valueToPixelY(float x, float y) {
        return (float) mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, y).y;
    }

    /**
     * Drawing is deferred: the array is kept so drawValues can draw the crosshair over the min/max
     * labels.
     */
    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        highlights = indices;
    }

    /**
     * 绘制曲线再往下画最大值和最小值
     *
     * @param canvas canvas
     */
    @Override
    public void drawValues(Canvas canvas) {
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        mValuePaint.setColor(highlightTextColor);
        mValuePaint.setTextSize(textSize);
        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);
            if (shouldDrawValues(dataSet) && dataSet.getEntryCount() >= 1) {
                if (labelsEnabled && dataSet.isDrawMaxAndMinValue()) {
                    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                    // mXBounds limits the transformed positions to the visible entry range, so
                    // slot j / 2 maps to entry index j / 2 + mXBounds.min below.
                    mXBounds.set(mChart, dataSet);
                    float phaseX = mAnimator.getPhaseX();
                    float phaseY = mAnimator.getPhaseY();
                    float[] positions = trans.generateTransformedValuesLine(dataSet,
                            phaseX, phaseY, mXBounds.min, mXBounds.max);
                    Entry maxEntry = null;
                    float maxY = 0;
                    Entry minEntry = null;
                    float minY = 0;
                    boolean isFirst = true;
                    int maxYIndex = 0;
                    int minYIndex = 0;
                    for (int j = 0; j < positions.length; j += 2) {
                        float x = positions[j];
                        float y = positions[j + 1];
                        // The first x past the right edge ends the scan. An x left of the content
                        // area or a y outside it only skips that entry.
                        if (!mViewPortHandler.isInBoundsRight(x)) {
                            break;
                        }
                        if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                            continue;
                        }
                        Entry entry = dataSet.getEntryForIndex((int) ((j / 2) + mXBounds.min));
                        // The first visible entry seeds both the max and the min, but their
                        // indices stay 0 rather than its j. The strict comparisons below keep the
                        // earliest entry on ties.
                        if (isFirst) {
                            isFirst = false;
                            maxY = entry.getY();
                            maxEntry = entry;
                            minY = entry.getY();
                            minEntry = entry;
                            continue;
                        }

                        if (entry.getY() > maxY) {
                            maxY = entry.getY();
                            maxEntry = entry;
                            maxYIndex = j;
                        }

                        if (entry.getY() < minY) {
                            minY = entry.getY();
                            minEntry = entry;
                            minYIndex = j;
                        }

                    }

                    // The indices are positions-array slots (two per entry), so this asks whether
                    // the max comes after the min. The min label then goes right of its point as
                    // "←label", unless that would cross contentRight. Example: point x 300, width
                    // 60, contentRight 320 gives 300 + 30 > 320, so "label→" is drawn at 270.
                    if (maxYIndex > minYIndex) {
                        String label = ChartFormatUtils.formatPriceByMarket(minY, valueFormatter);
                        int textWidth = Utils.calcTextWidth(mValuePaint, "←" + label);
                        int textHeight = Utils.calcTextHeight(mValuePaint, "←" + label);
                        // If no entry passed the bounds checks, minEntry is null and the label for
                        // 0 is drawn at the pixel of value (0, 0).
                        float[] points = new float[]{
                                minEntry == null ? 0 : minEntry.getX(),
                                minEntry == null ? 0 : minEntry.getY()
                        };
                        trans.pointValuesToPixel(points);
                        if (points[0] + (textWidth / 2f) > mViewPortHandler.contentRight()) {
                            // Adding half the text height lowers the baseline so the text is
                            // centered on the point's row.
                            canvas.drawText(label + "→", points[0] - (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        } else {
                            canvas.drawText("←" + label, points[0] + (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        }
                    } else {
                        // The max is at or before the min, so the min label goes left of its point
                        // as "label→". It moves right as "←label" when its left half would cross
                        // contentLeft.
                        String label = ChartFormatUtils.formatPriceByMarket(minY, valueFormatter);
                        int textWidth = Utils.calcTextWidth(mValuePaint, label + "→");
                        int textHeight = Utils.calcTextHeight(mValuePaint, label + "→");
                        float[] points = new float[]{
                                minEntry == null ? 0 : minEntry.getX(),
                                minEntry == null ? 0 : minEntry.getY()
                        };
                        trans.pointValuesToPixel(points);
                        if (points[0] - (textWidth / 2f) < mViewPortHandler.contentLeft()) {
                            canvas.drawText("←" + label, points[0] + (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        } else {
                            canvas.drawText(label + "→", points[0] - (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        }
                    }

                    // The max label mirrors the min label: it goes left of its point when the max
                    // comes after the min and right of it otherwise, switching sides at the
                    // content edge.
                    if (maxYIndex > minYIndex) {
                        String label = ChartFormatUtils.formatPriceByMarket(maxY, valueFormatter);
                        int textWidth = Utils.calcTextWidth(mValuePaint, label + "→");
                        int textHeight = Utils.calcTextHeight(mValuePaint, label + "→");
                        float[] points = new float[]{
                                maxEntry == null ? 0 : maxEntry.getX(),
                                maxEntry == null ? 0 : maxEntry.getY()
                        };
                        trans.pointValuesToPixel(points);
                        if (points[0] - (textWidth / 2f) < mViewPortHandler.contentLeft()) {
                            canvas.drawText("←" + label, points[0] + (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        } else {
                            canvas.drawText(label + "→", points[0] - (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        }

                    } else {
                        String label = ChartFormatUtils.formatPriceByMarket(maxY, valueFormatter);
                        int textWidth = Utils.calcTextWidth(mValuePaint, "←" + label);
                        int textHeight = Utils.calcTextHeight(mValuePaint, "←" + label);
                        float[] points = new float[]{
                                maxEntry == null ? 0 : maxEntry.getX(),
                                maxEntry == null ? 0 : maxEntry.getY()
                        };
                        trans.pointValuesToPixel(points);
                        if (points[0] + (textWidth / 2f) > mViewPortHandler.contentRight()) {
                            canvas.drawText(label + "→", points[0] - (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        } else {
                            canvas.drawText("←" + label, points[0] + (textWidth / 2f), points[1] + (textHeight / 2f), mValuePaint);
                        }
                    }
                }
            }
        }
        if (highlights == null) {
            return;
        }
        ChartData lineData = mChart.getLineData();
        // A highlight is skipped when its data set is missing, its data set has highlighting off,
        // or its entry fails the X-bounds check.
        for (Highlight high : highlights) {
            ILineDataSet dataSet = (ILineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());
            if (dataSet == null || !dataSet.isHighlightEnabled()) {
                continue;
            }

            Entry entry = dataSet.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(entry, dataSet)) {
                continue;
            }

            MPPointD pix = mChart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(entry
                    .getX(), entry.getY());
            float centerX = (float) pix.x;

            mHighlightPaint.setColor(dataSet.getHighLightColor());
            mHighlightPaint.setStrokeWidth(dataSet.getHighlightLineWidth());
            mHighlightPaint.setTextSize(textSize);
            float left = mViewPortHandler.contentLeft();
            float right = mViewPortHandler.contentRight();
            float bottom = mViewPortHandler.contentBottom();

            // 绘制最下面的时间提示tag
            float tagTimeHeight = 0;
            Object data = entry.getData();
            String timeTitle;
            // A String in the entry's data is the time text; otherwise the x value is printed, so
            // x 12 gives "12.0".
            if (data != null && data instanceof String) {
                timeTitle = (String) data;
            } else {
                timeTitle = entry.getX() + "";
            }
            if (!TextUtils.isEmpty(timeTitle)) {
                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(highlightBackgroundColor);
                int textWidth = Utils.calcTextWidth(mHighlightPaint, timeTitle);
                int textHeight = Utils.calcTextHeight(mHighlightPaint, timeTitle);

                // The box is text width + 16 wide and starts 5 px left of a centered start. It is
                // clamped to left, then to right. Example: centerX 20, width 60, left 10 gives 20
                // - 30 - 5 = -15, so the box runs from 10 to 86.
                float startX = Math.max(left, centerX - (textWidth / 2f) - 5);
                float endX = startX + textWidth + 16;
                if (endX > right) {
                    startX = right - textWidth - 16;
                    endX = right;
                }

                // The tag sits at the bottom of the whole chart view, not of the content area, and
                // is 10 px taller than the text.
                tagTimeHeight = textHeight + 10;
                float startY = mChart.getHeight() - tagTimeHeight;
                float endY = mChart.getHeight();
                canvas.drawRect(new RectF(startX, startY, endX, endY), mHighlightPaint);

                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(highlightTextColor);
                Paint.FontMetrics fm = mHighlightPaint.getFontMetrics();
                // Halving the box height minus fm.top and fm.bottom gives a baseline that centers
                // the glyphs vertically; the text starts 8 px in.
                canvas.drawText(timeTitle, startX + 8, startY + (tagTimeHeight - fm.top - fm.bottom) / 2f, mHighlightPaint);
            }

            // 绘制垂直的实现，根据上面的tag减少实现长度
            mHighlightPaint.setColor(dataSet.getHighLightColor());
            // The line stops at the top of the time tag. With no tag, tagTimeHeight is 0 and the
            // line spans the full chart height.
            canvas.drawLine(centerX, 0, centerX, mChart.getHeight() - tagTimeHeight, mHighlightPaint);


            // 绘制水平的线和数值
            float highlightY = high.getDrawY();
            float yChartMax = mChart.getYChartMax();
            float yChartMin = mChart.getYChartMin();
            float centerPosMaxY = valueToPixelY(centerX, yChartMax);
            float centerPosMinY = valueToPixelY(centerX, yChartMin);
            // Only a drawY between 0 and the content bottom gets a horizontal line and a value
            // tag.
            if (highlightY >= 0 && highlightY <= bottom) {

                // A point in the left half puts its value tag at the right content edge, and one
                // in the right half puts it at the left edge. getWidth() / 2 is integer division,
                // so a width of 101 splits at 50.
                if (pix.x <= mChart.getWidth() / 2) {
                    // Maps the pixel linearly between the min and max rows back to a value.
                    // Example: min row 400, max row 0, range 10 to 20, highlightY 100 gives 300 /
                    // 400 * 10 + 10 = 17.5. Formatting and parsing then round it to two decimals.
                    float yVal = (centerPosMinY - highlightY) / (centerPosMinY - centerPosMaxY) * (yChartMax - yChartMin) + yChartMin;
                    yVal = NumberParser.parseFloat(ChartFormatUtils.formatTwoDecimals(yVal));
                    // Math.abs(-0.0f) == 0 holds, so this replaces a negative zero with 0.0f
                    // before it is formatted.
                    if (Math.abs(yVal) == 0) {
                        yVal = 0.0f;
                    }
                    mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mHighlightPaint.setColor(highlightBackgroundColor);
                    String title = ChartFormatUtils.formatPriceByMarket(yVal, valueFormatter);
                    int textWidth = Utils.calcTextWidth(mHighlightPaint, title);
                    int textHeight = Utils.calcTextHeight(mHighlightPaint, title);

                    // The box is text height + 10 tall and begins 5 px above a text-high box
                    // centered on highlightY. It is clamped at 0, then shifted up to end at bottom
                    // if it would pass it.
                    float startY = Math.max(0, highlightY - (textHeight / 2f) - 5);
                    float endY = startY + textHeight + 10;
                    if (endY > bottom) {
                        startY = bottom - textHeight - 10;
                        endY = bottom;
                    }

                    float startX = right - textWidth - 16;
                    float endX = right;
                    canvas.drawRect(new RectF(startX, startY, endX, endY), mHighlightPaint);

                    mHighlightPaint.setStyle(Paint.Style.FILL);
                    mHighlightPaint.setColor(highlightTextColor);
                    Paint.FontMetrics fm = mHighlightPaint.getFontMetrics();
                    canvas.drawText(title, right - textWidth - 8, startY + (endY - startY - fm.top - fm.bottom) / 2f, mHighlightPaint);
                    mHighlightPaint.setColor(dataSet.getHighLightColor());
                    // The line runs from x 0 to the tag's left side, so it stops at the tag.
                    canvas.drawLine(0, highlightY, startX, highlightY, mHighlightPaint);
                } else {
                    float yVal = (centerPosMinY - highlightY) / (centerPosMinY - centerPosMaxY) * (yChartMax - yChartMin) + yChartMin;
                    yVal = NumberParser.parseFloat(ChartFormatUtils.formatTwoDecimals(yVal));
                    if (Math.abs(yVal) == 0) {
                        yVal = 0.0f;
                    }
                    mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mHighlightPaint.setColor(highlightBackgroundColor);
                    String title = ChartFormatUtils.formatPriceByMarket(yVal, valueFormatter);
                    int textWidth = Utils.calcTextWidth(mHighlightPaint, title);
                    int textHeight = Utils.calcTextHeight(mHighlightPaint, title);

                    float startY = Math.max(0, highlightY - (textHeight / 2f) - 5);
                    float endY = startY + textHeight + 10;
                    if (endY > bottom) {
                        startY = bottom - textHeight - 10;
                        endY = bottom;
                    }

                    // This is the mirrored layout: the tag starts at contentLeft, and the line
                    // runs from its right side to the chart width.
                    float startX = left;
                    float endX = left + textWidth + 16;
                    canvas.drawRect(new RectF(startX, startY, endX, endY), mHighlightPaint);

                    mHighlightPaint.setStyle(Paint.Style.FILL);
                    mHighlightPaint.setColor(highlightTextColor);
                    Paint.FontMetrics fm = mHighlightPaint.getFontMetrics();
                    canvas.drawText(title, left + 8, startY + (endY - startY - fm.top - fm.bottom) / 2f, mHighlightPaint);
                    mHighlightPaint.setColor(dataSet.getHighLightColor());
                    canvas.drawLine(endX, highlightY, mChart.getWidth(), highlightY, mHighlightPaint);
                }
            }
            // The for-each loop holds its own reference to the array, so clearing the field here
            // does not end it. If every highlight is skipped by continue, the field stays set for
            // the next drawValues.
            highlights = null;
        }
    }

    /**
     * Returns this for chaining; the size is applied to the value paint and the highlight paint on
     * each drawValues.
     */
    public LineHighlightRenderer setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * With false no max and min labels are drawn; the highlight still is. Returns this for chaining.
     */
    public LineHighlightRenderer setLabelsEnabled(boolean labelsEnabled) {
        this.labelsEnabled = labelsEnabled;
        return this;
    }

    /**
     * The Market passed to ChartFormatUtils.formatPriceByMarket for the min/max labels and the
     * highlight value tag; it is null until set.
     */
    public LineHighlightRenderer setValueFormatter(Market valueFormatter) {
        this.valueFormatter = valueFormatter;
        return this;
    }
}
