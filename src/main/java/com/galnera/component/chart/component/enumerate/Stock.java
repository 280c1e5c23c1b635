package com.galnera.component.chart.component.enumerate;

public enum Stock {

    /**
     * NONE marks chart types tied to no market, such as ChartPoint's K-line entries.
     */
    HK,US,CN,NONE
}
