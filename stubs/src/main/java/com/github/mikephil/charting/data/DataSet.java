// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): a labelled list of entries sorted by x that
// keeps its x/y minimum and maximum, finds entries by x, and holds the style settings shared by all set kinds.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps entries with cached x and y bounds. getEntryIndex binary-searches on x, so entries must
 * stay sorted by x; addEntry only appends, so callers must add entries in x order. The search
 * finds the first entry with x at or above xValue, then picks it or its predecessor, whichever is
 * nearer; a tie goes to the predecessor. For x values 1, 3, 5 and xValue 4, it returns index 1,
 * and UP then steps to index 2. calcMinMaxY(fromX, toX) covers the window with DOWN and UP
 * indices. A non-NaN closestToY chooses among entries that share that x. getColor(index) cycles
 * through mColors.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected List<T> mEntries;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;
    protected List<Integer> mColors = new ArrayList<>();
    private String mLabel;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected int mHighLightColor = Color.rgb(255, 187, 115);
    protected float mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    protected boolean mDrawVerticalHighlight = true;
    protected boolean mDrawHorizontalHighlight = true;
    protected boolean mDrawValues = true;
    protected int mValueTextColor = Color.BLACK;
    protected float mValueTextSize = Utils.convertDpToPixel(9f);
    protected boolean mVisible = true;

    public DataSet(List<T> entries, String label) {
        // The shared immutable empty list would refuse the entries added later.
        mEntries = entries == null || entries == Collections.EMPTY_LIST ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public List<T> getEntries() { return mEntries; }

    /** Replaces the entries (the caller's list is kept) and recomputes min and max. */
    public void setEntries(List<T> entries) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mEntries) {
            if (e == null) continue;
            calcMinMaxX(e);
            calcMinMaxY(e);
        }
    }

    /** Y min and max over the entries whose x lies between fromX and toX. */
    @Override
    public void calcMinMaxY(float fromX, float toX) {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        if (mEntries.isEmpty()) return;
        int from = getEntryIndex(fromX, Float.NaN, Rounding.DOWN);
        int to = getEntryIndex(toX, Float.NaN, Rounding.UP);
        for (int i = from; i <= to; i++) {
            T e = mEntries.get(i);
            if (e != null) calcMinMaxY(e);
        }
    }

    protected void calcMinMaxX(T e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
    }

    protected void calcMinMaxY(T e) {
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) return false;
        mEntries.add(e);
        calcMinMaxX(e);
        calcMinMaxY(e);
        return true;
    }

    public void clear() {
        mEntries.clear();
        notifyDataSetChanged();
    }

    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public int getEntryCount() { return mEntries.size(); }

    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        return index < 0 ? null : mEntries.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mEntries.indexOf(e);
    }

    /**
     * Index of the entry whose x is nearest to xValue (UP/DOWN prefer the entry at or after/before it); among
     * entries sharing that x, the one whose y is nearest to closestToY unless that is NaN. -1 when empty.
     */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        int size = mEntries.size();
        if (size == 0) return -1;
        int lo = 0, hi = size;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (mEntries.get(mid).getX() < xValue) lo = mid + 1;
            else hi = mid;
        }
        int closest;
        if (lo >= size) closest = size - 1;
        else if (lo == 0) closest = 0;
        else closest = xValue - mEntries.get(lo - 1).getX() <= mEntries.get(lo).getX() - xValue ? lo - 1 : lo;
        float x = mEntries.get(closest).getX();
        if (rounding == Rounding.UP && x < xValue && closest < size - 1) closest++;
        else if (rounding == Rounding.DOWN && x > xValue && closest > 0) closest--;
        if (!Float.isNaN(closestToY)) {
            x = mEntries.get(closest).getX();
            while (closest > 0 && mEntries.get(closest - 1).getX() == x) closest--;
            float best = Float.MAX_VALUE;
            int bestIndex = closest;
            for (int i = closest; i < size && mEntries.get(i).getX() == x; i++) {
                float d = Math.abs(mEntries.get(i).getY() - closestToY);
                if (d < best) {
                    best = d;
                    bestIndex = i;
                }
            }
            closest = bestIndex;
        }
        return closest;
    }

    @Override public String getLabel() { return mLabel; }
    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    @Override public List<Integer> getColors() { return mColors; }
    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(Math.abs(index) % mColors.size()); }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    @Override public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    @Override public float getHighlightLineWidth() { return mHighlightLineWidth; }
    public void setHighlightLineWidth(float width) { mHighlightLineWidth = Utils.convertDpToPixel(width); }
    @Override public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlight; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlight; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlight = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    @Override public float getValueTextSize() { return mValueTextSize; }
    @Override public boolean isVisible() { return mVisible; }
    public void setVisible(boolean visible) { mVisible = visible; }
}
