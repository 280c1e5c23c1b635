/*
 * Draws the bars and touch highlight of a bar series inside a combined chart, using
 * MPAndroidChart's bar renderer as the base. Bars are placed through an offset-aware buffer built
 * in initBuffers and coloured by each entry's Integer data, which picks one of the data set's
 * colours. When a bar is highlighted, a vertical line runs through it and a horizontal line at the
 * touch height, with a boxed label showing the value at that height. The label sits at the right
 * edge when the bar is in the left half of the view and at the left edge otherwise. Company, text
 * size and indicator type come from chained setters, which must be called before the highlight is
 * drawn.
 */
package com.galnera.component.chart.component.render.macd;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.render.OffsetBarBuffer;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.module.choicev2.main.bean.Company;

import java.math.BigDecimal;

import app.stock.Market;

public class MacdBarRenderer extends BarChartRenderer {
    /**
     * Reused for every shadow bar so the draw loop allocates nothing; only left and right come
     * from the entry, while top and bottom span the content area.
     */
    private RectF shadowRect = new RectF();
    /**
     * Both label colours are overwritten by the constructor in either branch, so these initial
     * values are never seen on screen.
     */
    private int highlightBackgroundColor = Color.parseColor("#32363E");
    private int highlightTextColor = Color.WHITE;
    private Market chartStyle;
    private String indicatorType;
    /**
     * Text size of the highlight label; it stays zero unless setTextSize is called.
     */
    private float textSize;
    private Company company;
    /**
     * bar距离x有个轴偏移量
     */
    protected float barOffset = 0f;

    public MacdBarRenderer(BarDataProvider chart, ChartAnimator animator,
                           ViewPortHandler viewPortHandler) {
        // Delegates with a zero offset, so bars sit centred on their x values.
        this(chart, animator, viewPortHandler, 0f);
    }

    public MacdBarRenderer(BarDataProvider chart, ChartAnimator animator,
                           ViewPortHandler viewPortHandler, float barOffset) {
        super(chart, animator, viewPortHandler);
        this.barOffset = barOffset;
        // Picks label colours by mode: a dark box with light text while dark mode is in effect,
        // and a light box with dark text otherwise.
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
     * only the pixel y of the value.
     */
    protected float valueToPixelY(float x, float value) {
        Transformer transformer = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        MPPointD position = transformer.getPixelForValues(x, value);
        return (float) position.y;
    }

    public MacdBarRenderer setCompany(Company company) {
        this.company = company;
        return this;
    }

    public MacdBarRenderer setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public MacdBarRenderer setIndicatorType(String indicatorType) {
        this.indicatorType = indicatorType;
        return this;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        // Borders are drawn only for a positive border width; at zero the second drawRect per bar
        // is skipped.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            BarData barData = mChart.getBarData();

            final float barWidth = barData.getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // The animation phase limits how many entries get a shadow, for example 10 entries at
            // phaseX 0.35 give ceil(3.5) = 4; the min keeps the count within the entry count.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
                 i < count;
                 i++) {

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                shadowRect.left = x - barWidthHalf;
                shadowRect.right = x + barWidthHalf;

                trans.rectValueToPixel(shadowRect);

                // Bars lying wholly left of the content are skipped, and the first bar past the
                // right edge ends the loop, which relies on entries being ordered by x.
                if (!mViewPortHandler.isInBoundsLeft(shadowRect.right)) {
                    continue;
                }

                if (!mViewPortHandler.isInBoundsRight(shadowRect.left)) {
                    break;
                }

                shadowRect.top = mViewPortHandler.contentTop();
                shadowRect.bottom = mViewPortHandler.contentBottom();

                c.drawRect(shadowRect, mShadowPaint);
            }
        }

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        // Phases, data set index, inversion and width must all be set before feed, because feed
        // uses them to compute each rectangle.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        buffer.feed(dataSet);

        // Converts the rectangle corners from value space to pixels in place, so the loop below
        // reads screen coordinates.
        trans.pointValuesToPixel(buffer.buffer);

        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        int colorCount = dataSet.getColors().size();

        // Each bar takes four floats (left, top, right, bottom), so j steps by 4 and j / 4 is the
        // entry index when each entry yields one rectangle.
        for (int j = 0; j < buffer.size(); j += 4) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                //吧左轴轴之外的点隐藏，避免超出左轴继续展示
                continue;
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                //吧右轴轴之外的点隐藏，避免超出右轴继续展示
                break;
            }

            // A single-colour set already got its paint colour before the loop; only multi-colour
            // sets pick a colour per bar.
            if (!isSingleColor) {
                int entryIndex = j / 4;

                Object object = dataSet.getEntryForIndex(entryIndex).getData();
                if (object != null && object instanceof Integer) {
                    int colorType = (int) object;
                    // the entry data selects one of the data set's colors
                    mRenderPaint.setColor(colorCount > 1 ? dataSet.getColors().get(colorType % colorCount) : Color.BLACK);
                } else {
                    // Entries without Integer data take the data set's colour at their own index.
                    mRenderPaint.setColor(dataSet.getColor(entryIndex));
                }
            }

            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3], mRenderPaint);

            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = mChart.getBarData();

        for (Highlight high : indices) {

            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }

            // The lookup uses both x and y of the highlight, and bars whose entry is out of the
            // visible x range are skipped.
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set)) {
                continue;
            }

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            // The label text uses the size passed to setTextSize; the highlight colour and width
            // come from the data set.
            mHighlightPaint.setTextSize(textSize);

            final float barWidth = barData.getBarWidth();

            final float x1 = e.getX();
            final float b_width = barWidth / 2.0f;

            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // Both y values are 0 because only the bar's horizontal extent is needed, to find the
            // x centre for the vertical line.
            prepareBarHighlight(x1, 0, 0, b_width, trans);
            float centerX = mBarRect.centerX();
            // 画竖线
            c.drawLine(centerX, mViewPortHandler.getContentRect().bottom, centerX, 0, mHighlightPaint);

            // drawY is the pixel height of the touch, which sets where the horizontal line and
            // label go.
            float drawY = high.getDrawY();

            float yMax = mChart.getYChartMax();
            // yMin is the pixel height of the chart's top value and maxY the pixel height of zero,
            // despite the names.
            float yMin = valueToPixelY(centerX, yMax);

            float maxY = valueToPixelY(centerX, 0);
            // Maps the touch pixel linearly between zero and the top value; for example, zero at
            // 400px, top value 100 at 100px and drawY 250 give 100 × (150 / 300) = 50.
            float yValue = yMax * ((maxY - drawY) / (maxY - yMin));
            if (Float.isNaN(yValue) || Float.isInfinite(yValue)) {
                // A NaN or infinite value, such as when zero and the top value share a pixel row,
                // returns from the whole method, so later highlights are not drawn.
                return;
            }

            if (drawY < 0) {
                return;
            }

            // A bar in the left half of the view puts the label at the right edge so it does not
            // cover the bar, and the line runs from the left edge to the label.
            if (centerX <= mChart.getWidth() / 2) {
                float viewWidth = mChart.getWidth();
                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(highlightBackgroundColor);
                String value;
                if (ObjectUtils.equals(indicatorType, "volume")) {
                    // <1 则显示成 0
                    if (yValue < 1) {
                        yValue = 0;
                    }
                    value = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(yValue), company.symbol, company.marketType);
                } else {
                    value = ChartFormatUtils.formatNumberWithUnit(yValue);
                }
                float itemTextWidth = Utils.calcTextWidth(mHighlightPaint, value);
                float itemTextHeight = Utils.calcTextHeight(mHighlightPaint, value);
                // The box is the text height plus 5px padding above and below, centred on drawY,
                // kept from passing the top; for example, drawY 20 and text height 30 give top 0
                // and bottom 40.
                float top = Math.max(0, drawY - itemTextHeight / 2 - 5);
                float bottom = top + itemTextHeight + 10;
                float maxBottom = mChart.getHeight();
                // If the box would pass the bottom of the view it is shifted up to end at the
                // bottom, keeping its height.
                if (bottom > maxBottom) {
                    bottom = maxBottom;
                    top = bottom - itemTextHeight - 10;
                }

                LogUtils.d("=====OffsetBarRenderer=====" + "yMax=" + maxY + "=yMin===" + yMin + "==getDrawY=" +
                        high.getDrawY() + "==yValue=" + yValue + "==bottom=" + bottom + "==top=" + top);
                // 画y轴长度框
                RectF mYAxisRect = new RectF(viewWidth - itemTextWidth - 16, top, viewWidth, bottom);
                c.drawRect(mYAxisRect, mHighlightPaint);

                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(highlightTextColor);
                // 画文字
                Paint.FontMetrics fontMetrics = mHighlightPaint.getFontMetrics();
                // The baseline is the box's middle minus half of top + bottom from the font
                // metrics, which centres the glyphs vertically in the box.
                c.drawText(value, viewWidth - itemTextWidth - 8, (top + bottom - fontMetrics.top - fontMetrics.bottom) / 2, mHighlightPaint);

                // Restores the highlight colour and width changed for the box and text, so the
                // horizontal line is drawn like the vertical one.
                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
                // 画横线
                c.drawLine(0, drawY, mYAxisRect.left, drawY, mHighlightPaint);
            } else {
                float viewWidth = mChart.getWidth();
                //充满矩形，不要边框
                mHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mHighlightPaint.setColor(highlightBackgroundColor);
                String value;
                if (ObjectUtils.equals(indicatorType, "volume")) {
                    // <1 则显示成 0
                    if (yValue < 1) {
                        yValue = 0;
                    }
                    value = ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(yValue), company.symbol, company.marketType);
                } else {
                    value = ChartFormatUtils.formatNumberWithUnit(yValue);
                }
                float itemTextWidth = Utils.calcTextWidth(mHighlightPaint, value);
                float itemTextHeight = Utils.calcTextHeight(mHighlightPaint, value);
                // The same padding and bottom clamp as the right-edge label apply here.
                float top = Math.max(0, drawY - itemTextHeight / 2 - 5);
                float bottom = top + itemTextHeight + 10;
                float maxBottom = mChart.getHeight();
                if (bottom > maxBottom) {
                    bottom = maxBottom;
                    top = bottom - itemTextHeight - 10;
                }

                LogUtils.d("=====OffsetBarRenderer=====" + "yMax=" + maxY + "=yMin===" + yMin + "==getDrawY=" +
                        high.getDrawY() + "==yValue=" + yValue + "==bottom=" + bottom + "==top=" + top);
                // 画y轴长度框
                RectF mYAxisRect = new RectF(0, top, itemTextWidth + 16, bottom);
                c.drawRect(mYAxisRect, mHighlightPaint);

                // 画文字
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(highlightTextColor);
                Paint.FontMetrics fontMetrics = mHighlightPaint.getFontMetrics();
                // The text starts 8px from the left edge, inside the 16px-wider box anchored at x
                // = 0.
                c.drawText(value, 8, (top + bottom - fontMetrics.top - fontMetrics.bottom) / 2, mHighlightPaint);

                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
                // 画横线
                c.drawLine(mYAxisRect.right, drawY, viewWidth, drawY, mHighlightPaint);
            }
        }
    }

    public MacdBarRenderer setChartStyle(Market chartStyle) {
        this.chartStyle = chartStyle;
        return this;
    }

    @Override
    public void initBuffers() {
        // Replaces the base class buffers with offset buffers so every bar is shifted by barOffset
        // along x.
        BarData barData = mChart.getBarData();
        mBarBuffers = new OffsetBarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            // Each buffer holds four floats per rectangle, for example 100 unstacked entries need
            // 400 floats, and a stacked set multiplies this by its stack size.
            mBarBuffers[i] = new OffsetBarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked(), barOffset);
        }
    }

}
