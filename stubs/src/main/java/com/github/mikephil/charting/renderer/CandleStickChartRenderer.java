// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): draws candle data sets: a shadow line from low
// to high and a body from open to close, coloured as rising, falling or unchanged; and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected CandleDataProvider mChart;
    private final float[] mShadowBuffer = new float[4];
    private final float[] mBodyBuffer = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        for (ICandleDataSet set : data.getDataSets()) {
            if (set.isVisible()) drawDataSet(c, set);
        }
    }

    /**
     * This stub always draws the body as a bar and the shadow as one line from high to low, unlike
     * MPAndroidChart, which draws open and close ticks when the set turns candle bars off and
     * splits the shadow around the body.
     */
    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float space = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            float x = e.getX(), open = e.getOpen() * phaseY, close = e.getClose() * phaseY;
            int color;
            Paint.Style style;
            if (close > open) {
                color = dataSet.getIncreasingColor();
                style = dataSet.getIncreasingPaintStyle();
            } else if (close < open) {
                color = dataSet.getDecreasingColor();
                style = dataSet.getDecreasingPaintStyle();
            } else {
                color = dataSet.getNeutralColor();
                style = Paint.Style.STROKE;
            }
            mBodyBuffer[0] = x - 0.5f + space;
            mBodyBuffer[1] = Math.max(open, close);
            mBodyBuffer[2] = x + 0.5f - space;
            mBodyBuffer[3] = Math.min(open, close);
            trans.pointValuesToPixel(mBodyBuffer);
            if (!mViewPortHandler.isInBoundsLeft(mBodyBuffer[2])) continue;
            if (!mViewPortHandler.isInBoundsRight(mBodyBuffer[0])) break;
            mShadowBuffer[0] = x;
            mShadowBuffer[1] = e.getHigh() * phaseY;
            mShadowBuffer[2] = x;
            mShadowBuffer[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadowBuffer);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getShadowColorSameAsCandle() ? color : dataSet.getShadowColor());
            c.drawLines(mShadowBuffer, mRenderPaint);
            mRenderPaint.setColor(color);
            if (open == close) {
                c.drawLine(mBodyBuffer[0], mBodyBuffer[1], mBodyBuffer[2], mBodyBuffer[1], mRenderPaint);
            } else {
                mRenderPaint.setStyle(style);
                c.drawRect(mBodyBuffer[0], mBodyBuffer[1], mBodyBuffer[2], mBodyBuffer[3], mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) return;
        float[] point = new float[2];
        for (ICandleDataSet set : data.getDataSets()) {
            if (!shouldDrawValues(set)) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                CandleEntry e = set.getEntryForIndex(j);
                if (e == null) continue;
                point[0] = e.getX();
                point[1] = e.getHigh() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                // The 5 here is in pixels, whereas MPAndroidChart converts its 5 dp offset to
                // pixels first.
                if (mViewPortHandler.isInBoundsX(point[0])) drawValue(c, set, e.getHigh(), point[0], point[1] - 5f);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData data = mChart.getCandleData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            ICandleDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            float y = (e.getLow() + e.getHigh()) / 2f * mAnimator.getPhaseY();
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
