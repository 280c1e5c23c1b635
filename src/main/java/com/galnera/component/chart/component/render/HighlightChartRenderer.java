/*
 * Draws a line chart's highest and lowest price labels and a touch crosshair with a boxed price,
 * on top of the library's line rendering. drawHighlighted only stores the highlights. drawValues
 * then labels the visible extremes of each flagged data set with arrowed prices, and draws each
 * stored highlight as a full-height vertical line, a horizontal line and a price box. Box and text
 * colours are fixed at construction from the dark-mode setting. Text size and the Market used for
 * price formatting come from chained setters, so they should be set before the first draw.
 */
package com.galnera.component.chart.component.render;

import android.annotation.SuppressLint;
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
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.utils.ParseUtils;
import app.stock.Market;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HighlightChartRenderer extends LineChartRenderer {
    /**
     * Shared by every instance; formats epoch milliseconds as hours and minutes in the default
     * time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Used for both the extreme-value labels and the crosshair price box; it stays 0 until
     * setTextSize is called.
     */
    private float textSize;
    private int backgroundColor = Color.parseColor("#32363E");
    private int textColor = Color.WHITE;
    /**
     * Passed to ChartFormatUtils.formatPriceByMarket for every price this renderer prints.
     */
    private Market valueFormatter;

    public HighlightChartRenderer(LineDataProvider provider, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(provider, animator, viewPortHandler);
        // A dark box with light text while dark mode is in effect, a light box with dark text
        // otherwise.
        if (DarkModeManager.getInstance().currentIsDarkMode()) {
            this.backgroundColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark);
            this.textColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
        } else {
            this.backgroundColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
            this.textColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_222429_dark);
        }
    }

    /**
     * Turns epoch milliseconds into a clock time such as 09:30.
     */
    public static String formatTime(long time) {
        return timeFormat.format(new Date(time));
    }

    /**
     * Converts a chart value to a screen y, always through the left-axis transformer whatever axis
     * the data set uses.
     */
    protected float getPixelY(float x, float y) {
        return (float) mChart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, y).y;
    }

    /**
     * Written by drawHighlighted and read, then cleared, by drawValues in the same draw pass.
     */
    private Highlight[] highlights;

    /**
     * Draws nothing itself; a highlight appears only if this runs before drawValues, which is
     * where the crosshair is painted.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        this.highlights = indices;
    }

    @Override
    public void drawValues(Canvas c) {
        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        // Colour and size are reset on every call because the value paint is shared with the base
        // renderer.
        mValuePaint.setColor(textColor);
        mValuePaint.setTextSize(textSize);
        for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {
            ILineDataSet dataSet = dataSets.get(dataSetIndex);
            // Sets that don't draw values, and empty sets, get no labels.
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) {
                continue;
            }
            if (dataSet.isDrawMaxAndMinValue()) {
                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                mXBounds.set(mChart, dataSet);
                float phaseX = mAnimator.getPhaseX();
                float phaseY = mAnimator.getPhaseY();
                float maxYValue = 0;
                float minYValue = 0;
                int max = 0;
                int min = 0;
                // Flat array of x,y pixel pairs for the entries between mXBounds.min and
                // mXBounds.max, in increasing x.
                float[] positions = trans.generateTransformedValuesLine(dataSet, phaseX, phaseY, mXBounds.min, mXBounds.max);
                Entry maxEntry = null;
                Entry minEntry = null;
                boolean isInit = true;
                for (int j = 0; j < positions.length; j += 2) {
                    float x = positions[j];
                    float y = positions[j + 1];
                    // Pixels grow with x, so once a point is past the right edge every later point
                    // is too.
                    if (!mViewPortHandler.isInBoundsRight(x)) {
                        break;
                    }
                    if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                        continue;
                    }
                    // j walks pairs, so j / 2 is the offset into the visible range; adding
                    // mXBounds.min gives the data set index.
                    Entry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);
                    // The first visible entry seeds both extremes; later entries replace one only
                    // when strictly higher or lower, so ties keep the leftmost.
                    if (isInit) {
                        maxYValue = entry.getY();
                        minYValue = entry.getY();
                        isInit = false;
                        maxEntry = entry;
                        minEntry = entry;
                    } else {

                        if (entry.getY() > maxYValue) {
                            maxYValue = entry.getY();
                            max = j;
                            maxEntry = entry;
                        }
                        if (entry.getY() < minYValue) {
                            minYValue = entry.getY();
                            min = j;
                            minEntry = entry;
                        }
                    }
                }
                // max and min hold the pair offsets of the extremes, so this asks whether the
                // highest point lies right of the lowest. For visible y values 5, 3, 8 at offsets
                // 0, 2, 4, max is 4 and min is 2. When all values are equal, both stay 0 and the
                // else branch runs. Either way, each label sits on the side facing the other
                // extreme.
                if (max > min) {
                    {
                        String text = "←" + ChartFormatUtils.formatPriceByMarket(minYValue, valueFormatter);
                        int width = Utils.calcTextWidth(mValuePaint, text);
                        int height = Utils.calcTextHeight(mValuePaint, text);

                        // If no point passed the bounds checks, the entry is still null and the
                        // label is placed at value (0, 0).
                        float position[] = new float[]{minEntry == null ? 0F : minEntry.getX(), minEntry == null ? 0F : minEntry.getY()};
                        trans.pointValuesToPixel(position);

                        // The lowest point is left of the highest, so its label goes to its right
                        // with a left arrow. If half the text width would cross the right content
                        // edge, the label flips to the left side with a right arrow.
                        if (position[0] + width / 2F > mViewPortHandler.contentRight()) {
                            text = ChartFormatUtils.formatPriceByMarket(minYValue, valueFormatter) + "→";
                            c.drawText(text, position[0] - width / 2F, position[1] + height / 2F, mValuePaint);
                        } else {
                            c.drawText("←" + ChartFormatUtils.formatPriceByMarket(minYValue, valueFormatter),
                                    position[0] + width / 2F, position[1] + height / 2F, mValuePaint);
                        }
                    }
                    {

                        String text = ChartFormatUtils.formatPriceByMarket(maxYValue, valueFormatter) + "→";
                        int width = Utils.calcTextWidth(mValuePaint, text);
                        int height = Utils.calcTextHeight(mValuePaint, text);
                        float position[] = new float[]{maxEntry == null ? 0F : maxEntry.getX(), maxEntry == null ? 0F : maxEntry.getY()};
                        trans.pointValuesToPixel(position);
                        // The highest point is to the right, so its label goes on its left with a
                        // right arrow, flipping to the right side if it would cross the left
                        // content edge.
                        if (position[0] - width / 2F < mViewPortHandler.contentLeft()) {
                            text = ChartFormatUtils.formatPriceByMarket(maxYValue, valueFormatter);
                            c.drawText("←" + text, position[0] + width / 2F, position[1] + height / 2F, mValuePaint);
                        } else {
                            text = ChartFormatUtils.formatPriceByMarket(maxYValue, valueFormatter);
                            c.drawText(text + "→", position[0] - width / 2F, position[1] + height / 2F, mValuePaint);
                        }
                    }

                } else {

                    {
                        // Here the highest point is at or left of the lowest, so the placements
                        // are mirrored: the max label goes to the right, and the min label goes to
                        // the left.
                        String text = "←" + ChartFormatUtils.formatPriceByMarket(maxYValue, valueFormatter);
                        int width = Utils.calcTextWidth(mValuePaint, text);
                        int height = Utils.calcTextHeight(mValuePaint, text);

                        float position[] = new float[]{maxEntry == null ? 0F : maxEntry.getX(), maxEntry == null ? 0F : maxEntry.getY()};
                        trans.pointValuesToPixel(position);

                        if (position[0] + width / 2F > mViewPortHandler.contentRight()) {
                            text = ChartFormatUtils.formatPriceByMarket(maxYValue, valueFormatter) + "→";
                            c.drawText(text, position[0] - width / 2F, position[1] + height / 2F, mValuePaint);
                        } else {
                            c.drawText("←" + ChartFormatUtils.formatPriceByMarket(maxYValue, valueFormatter),
                                    position[0] + width / 2F, position[1] + height / 2F, mValuePaint);
                        }
                    }
                    {

                        String text = ChartFormatUtils.formatPriceByMarket(minYValue, valueFormatter) + "→";
                        int width = Utils.calcTextWidth(mValuePaint, text);
                        int height = Utils.calcTextHeight(mValuePaint, text);
                        float position[] = new float[]{minEntry == null ? 0F : minEntry.getX(), minEntry == null ? 0F : minEntry.getY()};
                        trans.pointValuesToPixel(position);
                        if (position[0] - width / 2F < mViewPortHandler.contentLeft()) {
                            text = ChartFormatUtils.formatPriceByMarket(minYValue, valueFormatter);
                            c.drawText("←" + text, position[0] + width / 2F, position[1] + height / 2F, mValuePaint);
                        } else {
                            text = ChartFormatUtils.formatPriceByMarket(minYValue, valueFormatter);
                            c.drawText(text + "→", position[0] - width / 2F, position[1] + height / 2F, mValuePaint);
                        }
                    }

                }
            }
        }

        // Without stored highlights only the extreme labels are drawn.
        if (highlights == null) {
            return;
        }
        final LineData lineData = mChart.getLineData();
        for (Highlight high : highlights) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            // Highlights whose entry is outside the visible x range are skipped.
            if (!isInBoundsX(e, set)) {
                continue;
            }

            final MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY());

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            // The highlight paint also draws the price text inside the box, so it needs the same
            // size as the value labels.
            mHighlightPaint.setTextSize(textSize);

            float left = mViewPortHandler.contentLeft();
            float right = mViewPortHandler.contentRight();
            float bottom = mViewPortHandler.contentBottom();
            float highlightX = (float) pix.x;

            Object data = e.getData();

            if (data != null && (data instanceof String)) {
                String label = (String) data;
            } else {
                e.getX();
            }
            // vertical highlight line across the whole chart
            mHighlightPaint.setColor(set.getHighLightColor());
            float startY = 0 - 0;
            float stopY = mChart.getHeight() - 0;

            c.drawLine(highlightX, startY, highlightX, stopY, mHighlightPaint);

            // The horizontal line and the price follow the highlight's stored drawing y, not the
            // entry's own y.
            float ownerPivotY = high.getDrawY();
            float maxYVal = mChart.getYChartMax();
            float minYVal = mChart.getYChartMin();
            // Pixel rows of the chart's y maximum and minimum, used below to turn the drawing y
            // back into a value.
            float maxY = getPixelY(highlightX, maxYVal);
            float minY = getPixelY(highlightX, minYVal);

            int padding = 5;
            // A drawing y above the top or below the content bottom clears the stored highlights
            // and skips this one.
            if (!(ownerPivotY >= 0 && ownerPivotY <= bottom)) {
                highlights = null;
                continue;
            }

            // A touch in the left half puts the price box at the right edge, and one in the right
            // half puts it at the left edge.
            if (pix.x <= mChart.getWidth() / 2) {
                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(backgroundColor);
                // Linear interpolation from pixel to value. With minY 400 for value 10, maxY 100
                // for value 20 and drawing y 250: (400 − 250) / (400 − 100) = 0.5, and 0.5 × 10 +
                // 10 = 15.
                float yVal = (minY - ownerPivotY) / (minY - maxY) * (maxYVal - minYVal) + minYVal;
                // Rounds to two decimals by formatting the number and parsing the text back.
                yVal = ParseUtils.parseFloat(ChartFormatUtils.formatTwoDecimals(yVal));
                // A negative zero compares equal to 0, so this stores positive zero before
                // formatting.
                if (Math.abs(yVal) == 0) {
                    yVal = 0F;
                }
                String content = ChartFormatUtils.formatPriceByMarket(yVal, valueFormatter);
                int width = Utils.calcTextWidth(mHighlightPaint, content);
                float height = Utils.calcTextHeight(mHighlightPaint, content);

                // The box sits vertically centred on the drawing y with 5 px of padding, clamped
                // to the top. If it would pass the content bottom, it is moved up so its bottom
                // sits on that edge.
                float rectTop = Math.max(0F, ownerPivotY - (height / 2F) - padding);
                float rectBottom = rectTop + height + 10;
                if (rectBottom > bottom) {
                    rectTop = bottom - height - 10;
                    rectBottom = bottom;
                }
                float rectLeft = right - width;
                float rectRight = right;
                // The box spans the text width plus 16 px, ending at the right content edge. The
                // text starts 8 px inside its left side.
                RectF rectF = new RectF(rectLeft - 16, rectTop, rectRight, rectBottom);
                c.drawRect(rectF, mHighlightPaint);
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(textColor);
                Paint.FontMetrics m = mHighlightPaint.getFontMetrics();
                // Baseline that centres the glyphs vertically in the box, using the font's top
                // (negative) and bottom metrics.
                float baseline = ((rectTop + rectBottom) - m.top - m.bottom) / 2F;
                c.drawText(content, rectLeft - 8, baseline, mHighlightPaint);
                {
                    mHighlightPaint.setColor(set.getHighLightColor());
                    // The horizontal line runs from the view's left edge to the box's left side.
                    c.drawLine(0, ownerPivotY, rectLeft - 16, ownerPivotY, mHighlightPaint);

                }
            } else {
                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(backgroundColor);
                float yVal = (minY - ownerPivotY) / (minY - maxY) * (maxYVal - minYVal) + minYVal;
                yVal = ParseUtils.parseFloat(ChartFormatUtils.formatTwoDecimals(yVal));
                if (Math.abs(yVal) == 0) {
                    yVal = 0;
                }
                String content = ChartFormatUtils.formatPriceByMarket(yVal, valueFormatter);
                int width = Utils.calcTextWidth(mHighlightPaint, content);
                float height = Utils.calcTextHeight(mHighlightPaint, content);

                float rectTop = Math.max(0F, ownerPivotY - (height / 2F) - padding);
                float rectLeft = left;
                // On this side the box starts at the left content edge and is 16 px wider than the
                // text, with the text 8 px in.
                float rectRight = rectLeft + width + 16;
                float rectBottom = rectTop + height + 10;
                if (rectBottom > bottom) {
                    rectTop = bottom - height - 10;
                    rectBottom = bottom;
                }

                RectF rectF = new RectF(rectLeft, rectTop, rectRight, rectBottom);
                c.drawRect(rectF, mHighlightPaint);
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(textColor);
                Paint.FontMetrics m = mHighlightPaint.getFontMetrics();
                float baseline = ((rectTop + rectBottom) - m.top - m.bottom) / 2F;
                c.drawText(content, rectLeft + 8, baseline, mHighlightPaint);
                {

                    mHighlightPaint.setColor(set.getHighLightColor());
                    // The horizontal line runs from the box's right side to the view's right edge.
                    c.drawLine(rectRight, ownerPivotY, mChart.getWidth(), ownerPivotY, mHighlightPaint);
                }

            }
            // Clearing the field means the next drawValues call draws no crosshair unless
            // drawHighlighted runs again. The for-each keeps walking the array it started with.
            highlights = null;
        }
    }

    /**
     * 设置文字大小
     */
    public HighlightChartRenderer setTextSize(float textSize) {
        // Returns this so the setters can be chained.
        this.textSize = textSize;
        return this;
    }

    /**
     * Also returns this, so it can be chained with setTextSize after construction.
     */
    public HighlightChartRenderer setValueFormatter(Market valueFormatter) {
        this.valueFormatter = valueFormatter;
        return this;
    }
}
