// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): base of the axis renderers: paints, and the
// label values for the visible part of an axis (a forced count, or round steps such as 1, 2, 5 x 10^n).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setAlpha(90);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
    public Transformer getTransformer() { return mTrans; }

    /** Computes the label values; subclasses first narrow [min, max] to the visible part. */
    public void computeAxis(float min, float max, boolean inverted) {
        // Uses min and max as given and ignores inverted, unlike MPAndroidChart's base renderer,
        // which first narrows them to the visible content when the chart is zoomed in on Y.
        computeAxisValues(min, max);
    }

    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs((double) max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double lo = Math.min(min, max);
        double interval;
        float[] entries;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) entries[i] = (float) (lo + i * interval);
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double normal = raw / magnitude;
            // Steps here ignore the axis granularity that MPAndroidChart uses as a floor on the
            // interval; for 0 to 100 with 6 labels, raw is 16.67, normal is 1.667, so the interval
            // is 20 and the labels are 0, 20, 40, 60, 80, 100.
            interval = (normal > 7 ? 10 : normal > 3 ? 5 : normal > 1.5 ? 2 : 1) * magnitude;
            double first = Math.ceil(lo / interval) * interval;
            if (mAxis.isCenterAxisLabelsEnabled()) first -= interval;
            int count = (int) Math.floor((lo + range - first) / interval + 1e-6) + 1;
            entries = new float[Math.max(count, 0)];
            for (int i = 0; i < entries.length; i++) {
                double v = first + i * interval;
                entries[i] = Math.abs(v) < interval * 1e-6 ? 0f : (float) v;
            }
        }
        mAxis.mEntries = entries;
        mAxis.mEntryCount = entries.length;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        mAxis.mCenteredEntries = new float[entries.length];
        if (mAxis.isCenterAxisLabelsEnabled()) {
            for (int i = 0; i < entries.length; i++) mAxis.mCenteredEntries[i] = entries[i] + (float) interval / 2f;
        }
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
