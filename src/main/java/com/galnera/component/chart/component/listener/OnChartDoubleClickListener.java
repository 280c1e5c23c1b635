/*
 * Receives a chart double-click as a single callback with no arguments.
 */
package com.galnera.component.chart.component.listener;

public interface OnChartDoubleClickListener {
    void doubleClick();
}
