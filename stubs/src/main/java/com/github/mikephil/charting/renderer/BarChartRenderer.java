// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): draws bar data sets (with optional
// borders), their values and highlighted bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers;
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        // Buffers are rebuilt when the sets or their entry counts changed since the last initBuffers.
        boolean stale = mBarBuffers == null || mBarBuffers.length != barData.getDataSetCount();
        for (int i = 0; !stale && i < mBarBuffers.length; i++) {
            stale = mBarBuffers[i] == null || mBarBuffers[i].size() != barData.getDataSetByIndex(i).getEntryCount() * 4;
        }
        if (stale) initBuffers();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    /**
     * This stub draws no bar shadow, even when the chart enables one, unlike MPAndroidChart, which
     * fills a shadow rectangle behind each bar with mShadowPaint; that paint stays unused here.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidth = mChart.getBarData().getBarWidth();
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(barWidth);
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        boolean border = dataSet.getBarBorderWidth() > 0f;
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        for (int j = 0; j < buffer.size(); j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue;
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break;
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            if (border) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }

    /** Sets mBarRect to the pixel rectangle of a bar at x from y1 to y2. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    /**
     * This stub always places values above positive bars and below negative ones, and a stacked
     * entry shows only its total, unlike MPAndroidChart, which follows the chart's value-above-bar
     * setting and draws each stack value.
     */
    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        float gap = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : barData.getDataSets()) {
            if (!shouldDrawValues(set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float[] point = new float[2];
            for (int i = 0; i < set.getEntryCount() * mAnimator.getPhaseX(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsRight(point[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(point[0])) continue;
                drawValue(c, set, e.getY(), point[0], e.getY() >= 0 ? point[1] - gap : point[1] + gap + set.getValueTextSize());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) return;
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            mHighlightPaint.setColor(set.getHighLightColor());
            // The alpha is fixed at 120 in this stub, whereas MPAndroidChart takes it from the
            // set's highlight alpha.
            mHighlightPaint.setAlpha(120);
            prepareBarHighlight(e.getX(), e.getY(), 0f, barData.getBarWidth() / 2f, mChart.getTransformer(set.getAxisDependency()));
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
