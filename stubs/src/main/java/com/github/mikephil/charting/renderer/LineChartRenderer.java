// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): draws line data sets: straight segments (one
// colour, or a colour per segment), the area under a line, circles, values and highlights.
// mBitmapCanvas is for dashed lines, which nothing in the app asks for, so it stays unset.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected float[] mLineBuffer = new float[4];
    protected Canvas mBitmapCanvas;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /**
     * This stub draws every set as straight segments, whatever its mode or dash settings, unlike
     * MPAndroidChart, which also draws stepped and bezier lines.
     */
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        drawLinear(c, dataSet);
    }

    /** Segments between neighbouring visible entries. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled() && dataSet.getEntryCount() > 0) drawLinearFill(c, dataSet, trans, mXBounds);
        int segments = mXBounds.range;
        if (segments < 1) return;
        if (mLineBuffer.length < segments * 4) mLineBuffer = new float[segments * 4];
        int n = 0;
        for (int j = mXBounds.min; j < mXBounds.min + segments; j++) {
            Entry e1 = dataSet.getEntryForIndex(j), e2 = dataSet.getEntryForIndex(j + 1);
            if (e1 == null || e2 == null) continue;
            mLineBuffer[n++] = e1.getX();
            mLineBuffer[n++] = e1.getY() * phaseY;
            mLineBuffer[n++] = e2.getX();
            mLineBuffer[n++] = e2.getY() * phaseY;
        }
        if (n == 0) return;
        trans.pointValuesToPixel(mLineBuffer);
        if (dataSet.getColors().size() <= 1) {
            mRenderPaint.setColor(dataSet.getColor());
            c.drawLines(mLineBuffer, 0, n, mRenderPaint);
            return;
        }
        for (int k = 0, j = mXBounds.min; k < n; k += 4, j++) {
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawLines(mLineBuffer, k, 4, mRenderPaint);
        }
    }

    /** Fills the area between the visible line and the bottom of the axis, with the set's drawable or colour. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Entry first = dataSet.getEntryForIndex(bounds.min);
        if (first == null) return;
        float phaseY = mAnimator.getPhaseY();
        // In this stub the fill always reaches down to the y axis minimum, unlike MPAndroidChart,
        // where the set's fill formatter picks the base line (zero by default when the data
        // crosses zero).
        float fillMin = mChart.getYChartMin();
        Path path = new Path();
        path.moveTo(first.getX(), fillMin);
        Entry last = first;
        for (int j = bounds.min; j <= bounds.min + bounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) continue;
            path.lineTo(e.getX(), e.getY() * phaseY);
            last = e;
        }
        path.lineTo(last.getX(), fillMin);
        path.close();
        trans.pathValueToPixel(path);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(path);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            Paint.Style style = mRenderPaint.getStyle();
            int color = mRenderPaint.getColor();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor((dataSet.getFillAlpha() << 24) | (dataSet.getFillColor() & 0xffffff));
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(style);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!shouldDrawValues(set) || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float[] positions = trans.generateTransformedValuesLine(set, mAnimator.getPhaseX(), mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j], y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) break;
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                Entry e = set.getEntryForIndex(j / 2 + mXBounds.min);
                // The offset stays at 1.75 circle radii even for sets without circles, which
                // MPAndroidChart halves.
                if (e != null) drawValue(c, set, e.getY(), x, y - set.getCircleRadius() * 1.75f);
            }
        }
    }

    /** Circles on the visible entries of sets that ask for them. */
    @Override
    public void drawExtras(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        float[] point = new float[2];
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) continue;
                point[0] = e.getX();
                point[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsRight(point[0])) break;
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsY(point[1])) continue;
                // Circles in this stub take the line colours and have no hole, unlike
                // MPAndroidChart, which uses the set's circle colours and by default draws a hole
                // in the hole colour.
                mCirclePaint.setColor(set.getColor(j));
                c.drawCircle(point[0], point[1], set.getCircleRadius(), mCirclePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
