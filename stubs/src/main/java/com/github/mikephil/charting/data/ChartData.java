// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): the data sets one chart shows, with their
// combined x/y minimum and maximum per Y axis.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a chart's data sets and their combined bounds. notifyDataChanged has each set recompute
 * its own bounds first. calcMinMax then folds them into x and y bounds for each axis dependency,
 * skipping null and empty sets. An axis with no sets copies the other axis's bounds. With no
 * non-empty set at all, every minimum stays Float.MAX_VALUE and every maximum stays
 * -Float.MAX_VALUE. getEntryForHighlight finds the set by the highlight's data-set index.
 */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;
    protected float mLeftAxisMax = -Float.MAX_VALUE;
    protected float mLeftAxisMin = Float.MAX_VALUE;
    protected float mRightAxisMax = -Float.MAX_VALUE;
    protected float mRightAxisMin = Float.MAX_VALUE;
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    /** Recomputes every set's and then the overall minimum and maximum. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            if (set != null) set.calcMinMax();
        }
        calcMinMax();
    }

    /** Limits the y minimum and maximum to the entries whose x lies between fromX and toX. */
    public void calcMinMaxY(float fromX, float toX) {
        for (T set : mDataSets) {
            if (set != null) set.calcMinMaxY(fromX, toX);
        }
        calcMinMax();
    }

    /** Overall bounds from the sets' bounds; an axis without sets takes the other axis's bounds. */
    protected void calcMinMax() {
        mYMax = mLeftAxisMax = mRightAxisMax = mXMax = -Float.MAX_VALUE;
        mYMin = mLeftAxisMin = mRightAxisMin = mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set == null || set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mXMin = Math.min(mXMin, set.getXMin());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                mLeftAxisMax = Math.max(mLeftAxisMax, set.getYMax());
                mLeftAxisMin = Math.min(mLeftAxisMin, set.getYMin());
            } else {
                mRightAxisMax = Math.max(mRightAxisMax, set.getYMax());
                mRightAxisMin = Math.min(mRightAxisMin, set.getYMin());
            }
        }
        if (mLeftAxisMax == -Float.MAX_VALUE) {
            mLeftAxisMax = mRightAxisMax;
            mLeftAxisMin = mRightAxisMin;
        } else if (mRightAxisMax == -Float.MAX_VALUE) {
            mRightAxisMax = mLeftAxisMax;
            mRightAxisMin = mLeftAxisMin;
        }
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : mDataSets) {
            if (set == null || set.getLabel() == null) continue;
            if (ignoreCase ? set.getLabel().equalsIgnoreCase(label) : set.getLabel().equals(label)) return set;
        }
        return null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            if (set != null) count += set.getEntryCount();
        }
        return count;
    }

    /** Removes all data sets. */
    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }
}
