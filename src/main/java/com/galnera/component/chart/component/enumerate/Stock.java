package com.galnera.component.chart.component.enumerate;

import app.stock.Market;

public enum Stock {

    /**
     * NONE marks chart types tied to no market, such as ChartPoint's K-line entries.
     */
    HK,US,CN,NONE;

    /**
     * The constant of the same market; NONE when there is none.
     */
    public static Stock of(Market market) {
        return market == null ? NONE : valueOf(market.name());
    }
}
