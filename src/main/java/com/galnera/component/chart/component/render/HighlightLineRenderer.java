/*
 * Draws a line chart's data-set lines and a touch crosshair with percent-change and price labels
 * at the chart edges. drawLinear fills the inherited mLineBuffer with segment end points, maps
 * them to pixels and draws them; in five-day mode a segment ending at a marked x is collapsed so
 * separate days are not joined. When a data set enables the circle marker, drawCircleDashMarker
 * reads the last pixel point back out of that same buffer and posts it over EventBus, so it
 * depends on drawLinear having just filled it. drawHighlighted only stores the highlights, and
 * drawValues draws them after the parent's values and then clears them. Label colors follow the
 * dark-mode setting at construction and can be replaced through chainable setters, which also
 * supply the percent base, label text size, five-day flag and stock.
 */
package com.galnera.component.chart.component.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.galnera.component.chart.component.util.CirclePositionTime;
import com.galnera.component.event.Event;
import com.galnera.utils.ParseUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HighlightLineRenderer extends LineChartRenderer {

    private final static String TAG = HighlightLineRenderer.class.getSimpleName();
    /**
     * Formats as hours and minutes in the default time zone; shared by getMinuteFormatString and
     * the highlight time label.
     */
    private static final DateFormat MINUTE_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Two fixed decimals for the percent-change label, e.g. 20 becomes "20.00".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * Placeholder colors; the constructor always replaces both with theme colors.
     */
    private int highLightLabelBg = Color.parseColor("#32363E");
    private int highLightLabelTextColor = Color.WHITE;

    /**
     * Text size applied to mHighlightPaint before any highlight label is measured.
     */
    private float highlightSize;
    /**
     * Reference value for the percent-change label; the label is (value - baseValue) / baseValue *
     * 100.
     */
    private float baseValue = 0;
    /**
     * When true, drawLinear collapses the segment that ends on a marked x so the line breaks
     * between days.
     */
    private boolean isFiveDay;
    /**
     * Passed to ChartUtils.formatPriceByStockTypeToString for the price label at the left edge.
     */
    private Stock stock;

    /**
     * Converts epoch milliseconds to an HH:mm string with the shared formatter.
     */
    public static String getMinuteFormatString(long timeStamp) {
        return MINUTE_FORMAT.format(new Date(timeStamp));
    }

    /**
     * All setters return this so configuration can be chained after construction.
     */
    public HighlightLineRenderer setHighlightSize(float highlightSize) {
        this.highlightSize = highlightSize;
        return this;
    }

    public HighlightLineRenderer setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        return this;
    }

    public HighlightLineRenderer isFiveDay(boolean fiveDay) {
        isFiveDay = fiveDay;
        return this;
    }

    public HighlightLineRenderer setStock(Stock stock) {
        this.stock = stock;
        return this;
    }

    public HighlightLineRenderer setHighLightLabelBg(int highLightLabelBg) {
        this.highLightLabelBg = highLightLabelBg;
        return this;
    }

    public HighlightLineRenderer setHighLightLabelTextColor(int highLightLabelTextColor) {
        this.highLightLabelTextColor = highLightLabelTextColor;
        return this;
    }

    /**
     * The theme is read once here; a later switch between dark and light mode reaches the labels
     * only through setHighLightLabelBg and setHighLightLabelTextColor.
     */
    public HighlightLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        if (DarkModeManager.getInstance().currentIsDarkMode()) {
            highLightLabelBg = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_121212_dark);
            highLightLabelTextColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
        } else {
            highLightLabelBg = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_white_ffffff_dark);
            highLightLabelTextColor = ContextCompat.getColor(App.getInstance(), R.color.pro_standard_black_222429_dark);
        }
    }

    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int entryCount = dataSet.getEntryCount();
        final boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // Stepped lines need two line segments (four points) per entry pair, plain lines one
        // segment (two points); each point is two floats.
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas = null;
        // if the data-set is dashed, draw on bitmap-canvas
        if (dataSet.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        } else {
            canvas = c;
        }
        // Sets mXBounds.min, max and range to the visible entry indices, which both drawing
        // branches iterate over.
        mXBounds.set(mChart, dataSet);
        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        // more than 1 color
        if (dataSet.getColors().size() > 1) {
            // A multi-color pass draws one pair at a time, so the buffer only needs
            // pointsPerEntryPair * 2 floats; it is regrown to twice that.
            if (mLineBuffer.length <= pointsPerEntryPair * 2) {
                mLineBuffer = new float[pointsPerEntryPair * 4];
            }
            // Each visible index draws its own segment in its own color, so segments are converted
            // and drawn one by one.
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) {
                    continue;
                }
                mLineBuffer[0] = e.getX();
                mLineBuffer[1] = e.getY() * phaseY;
                if (j < mXBounds.max) {
                    Entry e2 = dataSet.getEntryForIndex(j + 1);
                    if (e2 == null) {
                        break;
                    }
                    // Stepped: a horizontal run at the first entry's height to the next x, then a
                    // vertical run to the next entry's height.
                    if (isDrawSteppedEnabled) {
                        mLineBuffer[2] = e2.getX();
                        mLineBuffer[3] = mLineBuffer[1];
                        mLineBuffer[4] = mLineBuffer[2];
                        mLineBuffer[5] = mLineBuffer[3];
                        mLineBuffer[6] = e2.getX();
                        mLineBuffer[7] = e2.getY() * phaseY;
                    } else {
                        mLineBuffer[2] = e2.getX();
                        mLineBuffer[3] = e2.getY() * phaseY;
                    }
                } else {
                    // The last visible entry has no successor, so its segment collapses to a
                    // single point.
                    mLineBuffer[2] = mLineBuffer[0];
                    mLineBuffer[3] = mLineBuffer[1];
                }

                // Remove the points that are not in the chart's current x bounds.
                trans.pointValuesToPixel(mLineBuffer);
                // Once a segment starts beyond the right edge, later entries lie further right, so
                // the loop ends.
                if (!mViewPortHandler.isInBoundsRight(mLineBuffer[0])) {
                    break;
                }

                // Skips a segment ending left of the content, or one starting above the top while
                // ending below the bottom.
                if (!mViewPortHandler.isInBoundsLeft(mLineBuffer[2])
                        || (!mViewPortHandler.isInBoundsTop(mLineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3]))) {
                    continue;
                }

                mRenderPaint.setColor(dataSet.getColor(j));
                canvas.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
            }
        } else { // only one color per dataset
            // Sized from the full entry count, doubled, so any visible range of range + 1 indices
            // at pointsPerEntryPair * 2 floats each fits.
            if (mLineBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2) {
                mLineBuffer = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];
            }
            Entry e1;
            Entry e2;
            e1 = dataSet.getEntryForIndex(mXBounds.min);
            // A null entry at the first visible index skips the whole single-color line, and the
            // buffer is then left untouched.
            if (e1 != null) {
                int j = 0;
                for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {
                    // Each x draws the segment from entry x - 1 to entry x; at x == 0 both ends
                    // are entry 0, a zero-length segment that keeps the layout at a fixed number
                    // of floats per x.
                    e1 = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));
                    e2 = dataSet.getEntryForIndex(x);
                    if (e1 == null || e2 == null) continue;
                    mLineBuffer[j++] = e1.getX();
                    mLineBuffer[j++] = e1.getY() * phaseY;
                    if (isDrawSteppedEnabled) {
                        mLineBuffer[j++] = e2.getX();
                        mLineBuffer[j++] = e1.getY() * phaseY;
                        mLineBuffer[j++] = e2.getX();
                        mLineBuffer[j++] = e1.getY() * phaseY;
                    }

                    // indexOfKey is negative for a missing key and 0 for the first key, so only
                    // later keys take this branch; either way the end point repeats e1, giving a
                    // zero-length segment that leaves a gap to the next point.
                    if (isFiveDay && dataSet.getXLabels().indexOfKey(x) > 0) {
                        //是五日图 && 是日期改变的标记点
                        if (dataSet.getLabel().toUpperCase().startsWith("M")) {
                            mLineBuffer[j++] = e1.getX();
                            mLineBuffer[j++] = e1.getY() * phaseY;
                        } else {
                            mLineBuffer[j++] = e1.getX();
                            mLineBuffer[j++] = e1.getY() * phaseY;
                        }
                    } else {
                        //不是五日图 或 不是日期改变的标记点
                        mLineBuffer[j++] = e2.getX();
                        mLineBuffer[j++] = e2.getY() * phaseY;
                    }
                }
                if (j > 0) {
                    // The whole buffer is mapped to pixels in place, and drawCircleDashMarker
                    // later reads these pixel values.
                    trans.pointValuesToPixel(mLineBuffer);
                    // Float count to draw, e.g. range 9 without stepping gives 10 * 2 * 2 = 40
                    // floats, ten segments.
                    final int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;
                    mRenderPaint.setColor(dataSet.getColor());
                    int start = mXBounds.range;
                    int end = mXBounds.min;
                    canvas.drawLines(mLineBuffer, 0, size, mRenderPaint);
                }
            }
        }
        if (dataSet.isDrawCircleDashMarkerEnabled()) {
            drawCircleDashMarker(canvas, dataSet, entryCount);
        }
        // Clears any path effect on the shared render paint so it does not carry over into later
        // drawing with mRenderPaint.
        mRenderPaint.setPathEffect(null);
    }

    /**
     * Must run right after drawLinear for the same data set, since it reads the pixel end point
     * that drawLinear left in mLineBuffer.
     */
    public void drawCircleDashMarker(Canvas canvas,ILineDataSet dataSet,int entryCount){
        DashPathEffect dashPath = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        Path circlePath = new Path();

        // Single color: pointsPerEntryPair * 2 floats were written per visible index, starting at 0.
        // With range 9 and no stepping it reads buffer[38] and buffer[39], the pixel end point of
        // the last segment. Multiple colors: the buffer holds one pair, whose end point is at 2 and 3.
        final int floatsPerEntry = (dataSet.isDrawSteppedEnabled() ? 4 : 2) * 2;
        int circleLineBufferMaxIndex = dataSet.getColors().size() > 1 ? 4 : floatsPerEntry * (mXBounds.range + 1);
        postPosition(dataSet, mLineBuffer[circleLineBufferMaxIndex - 2], mLineBuffer[circleLineBufferMaxIndex - 1]);
    }

    /**
     * Wraps the pixel position in a CirclePositionTime inside a Bundle and posts it on the default
     * EventBus under the refresh-circle action.
     */
    private void postPosition(ILineDataSet dataSet, float cx, float cy) {
        Bundle bundle = new Bundle();
        CirclePositionTime circlePosition = new CirclePositionTime();
        circlePosition.cx = cx;
        circlePosition.cy = cy;
        bundle.putSerializable("com.galnera.arg_position", circlePosition);
        EventBus.getDefault().post(new Event("actions_refresh_chart_circle_point", bundle));
    }

    /**
     * Highlights handed over by drawHighlighted and consumed by the next drawValues; null means
     * there is nothing to draw.
     */
    private Highlight[] indices;

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        // highlights are drawn later in drawValues
        this.indices = indices;
    }

    @Override
    public void drawValues(Canvas c) {
        // The parent's value text is drawn first so the crosshair and labels end up on top of it.
        super.drawValues(c);
        if (indices == null) return;
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet dataSet = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (dataSet != null && dataSet.isHighlightEnabled()) {
                Entry e = dataSet.getEntryForXValue(high.getX(), high.getY());

                // Skips the highlight when the parent's isInBoundsX rejects the matched entry.
                if (!isInBoundsX(e, dataSet)) continue;

                MPPointD pix = mChart.getTransformer(dataSet.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
                float xPixel = (float) pix.x;
                mHighlightPaint.setColor(dataSet.getHighLightColor());
                mHighlightPaint.setStrokeWidth(dataSet.getHighlightLineWidth());
                mHighlightPaint.setTextSize(highlightSize);

                float contentLeft = mViewPortHandler.contentLeft();
                float contentRight = mViewPortHandler.contentRight();
                float contentBottom = mViewPortHandler.contentBottom();

                Object primaryData = e.getData();
                String timeLabel = "";

                // Entry data holding a Long is treated as epoch milliseconds and formatted as
                // HH:mm; any other data falls back to the entry's x value as text.
                if (primaryData instanceof Long) {
                    timeLabel = MINUTE_FORMAT.format(new Date((Long) primaryData));
                } else {
                    timeLabel = e.getX() + "";
                }

                if (!TextUtils.isEmpty(timeLabel)) {
                    int fmTextPadding = 16;
                    int fmTextPaddingTop = 10;

                    mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    mHighlightPaint.setColor(highLightLabelBg);

                    int highlightStringWidth = Utils.calcTextWidth(mHighlightPaint, timeLabel);
                    int highlightStringHeight = Utils.calcTextHeight(mHighlightPaint, timeLabel);
                    float left = xPixel - 5 - highlightStringWidth / 2f;
                    float right = xPixel;

                    left = Math.max(contentLeft, left);
                    right = left + highlightStringWidth + fmTextPadding;
                    if (right > contentRight) {
                        right = contentRight;
                        left = right - highlightStringWidth - fmTextPadding;
                    }

                    RectF rectF = new RectF(left, mChart.getHeight() - highlightStringHeight - fmTextPaddingTop, right, mChart.getHeight());
                    mHighlightPaint.setStyle(Paint.Style.FILL);
                    mHighlightPaint.setColor(highLightLabelTextColor);

                    Paint.FontMetrics fm = mHighlightPaint.getFontMetrics();
                    float baseLine = (mChart.getHeight() * 2 - fm.top - fm.bottom) / 2;
                }
                mHighlightPaint.setColor(dataSet.getHighLightColor());
                // The vertical crosshair runs from the top of the view to the bottom of the
                // content area at the entry's x pixel.
                c.drawLine(xPixel, 0, xPixel, contentBottom, mHighlightPaint);
                // The horizontal line and both labels follow the touch's drawY, not the entry's y,
                // so they show the value under the finger.
                float yPixel = high.getDrawY();
                float max = mChart.getYChartMax();
                float min = mChart.getYChartMin();
                float maxPixel = getYPixelForValues(xPixel, max);
                float minPixel = getYPixelForValues(xPixel, min);
                // The vertical line is already drawn; only the horizontal parts are dropped when
                // the touch lies outside the content height.
                if (yPixel < 0 || yPixel > contentBottom) continue;

                int yTextPaddingVertical = 10, yTextPaddingHorizontal = 16;

                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(highLightLabelBg);

                // convert the touched pixel back to a chart value
                float value = (minPixel - yPixel) / (minPixel - maxPixel) * (max - min) + min;

                String percent = format.format((value - baseValue) / baseValue * 100) + "%";

                // When the change, formatted by ChartUtils and parsed back, has magnitude zero,
                // the label becomes plain 0.00%, keeping a sign off a value that rounds to zero
                // (DecimalFormat alone renders -0.001 as -0.00).
                if (Math.abs(ParseUtils.parseFloat(ChartUtils.formatNormalToString((value - baseValue) / baseValue * 100))) == 0.00f) {
                    percent = "0.00%";
                }
                int yHighlightStringWidth = Utils.calcTextWidth(mHighlightPaint, percent);
                int yHighlightStringHeight = Utils.calcTextHeight(mHighlightPaint, percent);

                // Centers the box on the touch, clamped to the top; e.g. height 20 at yPixel 8
                // gives y1 = 0 and y2 = 30, and a box passing contentBottom is shifted up to end
                // there.
                float y1 = Math.max(0, yPixel - 5 - yHighlightStringHeight / 2f);
                float y2 = y1 + yHighlightStringHeight + yTextPaddingVertical;
                if (y2 > contentBottom) {
                    y2 = contentBottom;
                    y1 = y2 - yHighlightStringHeight - yTextPaddingVertical;
                }

                // The percent box is right-aligned to the content edge, its width the text plus 16
                // px of horizontal padding.
                RectF yRectF = new RectF(contentRight - yHighlightStringWidth - yTextPaddingHorizontal, y1, contentRight, y2);
                c.drawRect(yRectF, mHighlightPaint);
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(highLightLabelTextColor);

                Paint.FontMetrics fm = mHighlightPaint.getFontMetrics();
                // fm.top is negative, so this puts the text's vertical center at the middle of y1
                // to y2.
                float baseLine = (y1 + y2 - fm.top - fm.bottom) / 2;
                c.drawText(percent, yRectF.left + yTextPaddingHorizontal / 2, baseLine, mHighlightPaint);

                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(highLightLabelBg);

                // The price label at the left edge uses the same vertical placement as the percent
                // label.
                percent = ChartUtils.formatPriceByStockTypeToString(value, stock);
                int yHighlightStringWidth2 = Utils.calcTextWidth(mHighlightPaint, percent);
                int yHighlightStringHeight2 = Utils.calcTextHeight(mHighlightPaint, percent);

                float y3 = Math.max(0, yPixel - 5 - yHighlightStringHeight2 / 2f);
                float y4 = y3 + yHighlightStringHeight2 + yTextPaddingVertical;
                if (y4 > contentBottom) {
                    y4 = contentBottom;
                    y3 = y4 - yHighlightStringHeight2 - yTextPaddingVertical;
                }

                RectF yRectF2 = new RectF(contentLeft, y3, contentLeft + yHighlightStringWidth2 + yTextPaddingHorizontal, y4);

                c.drawRect(yRectF2, mHighlightPaint);

                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(highLightLabelTextColor);

                fm = mHighlightPaint.getFontMetrics();
                baseLine = (y3 + y4 - fm.top - fm.bottom) / 2;
                c.drawText(percent, yRectF2.left + yTextPaddingHorizontal / 2, baseLine, mHighlightPaint);
                mHighlightPaint.setColor(dataSet.getHighLightColor());

                // The horizontal crosshair spans only the gap between the price box and the
                // percent box, so it does not cross either label.
                c.drawLine(yRectF2.right, yPixel, yRectF.left, yPixel, mHighlightPaint);


            }
        }
        // Cleared so the stored highlights are drawn only once until drawHighlighted supplies them
        // again.
        this.indices = null;
    }

    /**
     * Always maps through the left axis's transformer, whatever axis the data set uses, and
     * returns only the y pixel.
     */
    protected float getYPixelForValues(float x, float y) {
        MPPointD pix = mChart.getTransformer(YAxis.AxisDependency.LEFT)
                .getPixelForValues(x, y);
        return (float) pix.y;
    }
}
