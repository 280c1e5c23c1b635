// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): what renderers read from any chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface ChartInterface {
    float getXChartMin();

    float getXChartMax();

    float getYChartMin();

    float getYChartMax();

    int getWidth();

    int getHeight();

    ChartData getData();
}
