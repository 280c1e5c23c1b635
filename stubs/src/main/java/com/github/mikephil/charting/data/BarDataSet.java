// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): bars. Each BarEntry here holds one value, so a set is never stacked.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        mHighLightColor = Color.BLACK;
    }

    @Override public boolean isStacked() { return false; }
    @Override public int getStackSize() { return 1; }
    @Override public int getBarShadowColor() { return mBarShadowColor; }
    @Override public float getBarBorderWidth() { return mBarBorderWidth; }
    @Override public int getBarBorderColor() { return mBarBorderColor; }
}
