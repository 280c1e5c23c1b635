/*
 * Builds MPAndroidChart bar and line data sets with preset styling, turning Android color resource
 * ids into color ints through the given Context. A null entry list is replaced by an empty list,
 * so the data set constructors always get a list. createDefaultLineDataSet only fixes the line
 * width at 1 and passes everything else to createLineDataSet.
 */
package com.galnera.component.chart.component.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Collections;
import java.util.List;

/**
 * Description 工具类，封装各种 DataSet 的构造
 */

public class ChartDataSetFactory {


    public static BarDataSet createBarDataSet(Context context, List<BarEntry> data, String label) {
        if (data == null) {
            data = Collections.emptyList();
        }
        BarDataSet barDataSet = new BarDataSet(data, label);
        // The highlight color and width are set even though highlighting is switched off on the
        // next line, so turning highlighting back on draws a thin gray line.
        barDataSet.setHighLightColor(ContextCompat.getColor(context, ChartFormatUtils.getTextGrayColor()));
        barDataSet.setHighlightEnabled(false);
        barDataSet.setHighlightLineWidth(1f);
        barDataSet.setDrawValues(false);
        // Order matters: the fall color is index 0 and the rise color is index 1 of the data set's
        // color list.
        barDataSet.setColors(new int[]{
                ContextCompat.getColor(context, ChartFormatUtils.getFallColor()),
                ContextCompat.getColor(context, ChartFormatUtils.getRiseColor())
        });
        return barDataSet;
    }

    public static LineDataSet createLineDataSet(Context context, List<Entry> data, int color, float width, String label) {
        if (data == null) {
            data = Collections.emptyList();
        }
        LineDataSet lineDataSet = new LineDataSet(data, label);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // color must be a color resource id, because it goes through ContextCompat.getColor; a
        // color int that is already resolved would be looked up as a resource.
        lineDataSet.setColor(ContextCompat.getColor(context, color));
        lineDataSet.setLineWidth(width);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(ContextCompat.getColor(context, ChartFormatUtils.getTextGrayColor()));
        lineDataSet.setDrawMaxAndMinValue(false);
        return lineDataSet;
    }

    public static LineDataSet createDefaultLineDataSet(Context context, List<Entry> data, int color, String label) {
        return createLineDataSet(context, data, color, 1, label);
    }
}
