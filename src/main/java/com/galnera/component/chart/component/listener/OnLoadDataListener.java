/*
 * Callback to load more chart data, given the chart point as a String.
 */
package com.galnera.component.chart.component.listener;

public interface OnLoadDataListener {
    void loadMoreChartData(String chartPoint);
}
