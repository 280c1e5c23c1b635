// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): a line data set, with the wrapper fork's extras
// (max/min labels, per-index x labels, a marker at the line's end).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();

    boolean isDrawSteppedEnabled();

    boolean isDashedLineEnabled();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    SparseArray<String> getXLabels();

    boolean isDrawMaxAndMinValue();

    boolean isDrawCircleDashMarkerEnabled();
}
