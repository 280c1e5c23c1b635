// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): a line: width, fill, circles, and the wrapper
// fork's max/min labels, per-index x labels and end-of-line marker flags. Nothing in the app asks for stepped or
// dashed lines, so those stay off.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = Utils.convertDpToPixel(1f);
    private boolean mDrawFilled = false;
    private Drawable mFillDrawable;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mDrawCircles = true;
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private SparseArray<String> mXLabels = new SparseArray<>();
    private boolean mDrawMaxAndMinValue = false;
    private boolean mDrawCircleDashMarker = false;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override public float getLineWidth() { return mLineWidth; }
    /** Width in dp, kept between 0.2 and 10. */
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, width))); }
    @Override public boolean isDrawSteppedEnabled() { return false; }
    /**
     * Fixed false, with no setter to change it, unlike MPAndroidChart, where this turns true once
     * a dash path effect has been set with enableDashedLine.
     */
    @Override public boolean isDashedLineEnabled() { return false; }
    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
    @Override public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    @Override public int getFillColor() { return mFillColor; }
    @Override public int getFillAlpha() { return mFillAlpha; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    @Override public SparseArray<String> getXLabels() { return mXLabels; }
    public void setXLabels(SparseArray<String> labels) { mXLabels = labels == null ? new SparseArray<>() : labels; }
    @Override public boolean isDrawMaxAndMinValue() { return mDrawMaxAndMinValue; }
    public void setDrawMaxAndMinValue(boolean enabled) { mDrawMaxAndMinValue = enabled; }
    @Override public boolean isDrawCircleDashMarkerEnabled() { return mDrawCircleDashMarker; }
    public void setDrawCircleDashMarker(boolean enabled) { mDrawCircleDashMarker = enabled; }
}
