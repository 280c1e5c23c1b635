// Stand-in for the unserved MPAndroidChart library (com.github.PhilJay:MPAndroidChart, JitPack only): the candle sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

public class CandleData extends ChartData<ICandleDataSet> {
    public CandleData(ICandleDataSet... dataSets) {
        super(dataSets);
    }
}
