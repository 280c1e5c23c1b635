/*
 * Callback contract that reports a selected K-line entity with its period, and a dismissal.
 */
package com.galnera.component.chart.component.listener;

import app.stock.KlinePeriod;

import com.galnera.component.chart.component.ProKLineEntity;

public interface KLineSelectionListener {
    void onKLineSelected(ProKLineEntity proKLineEntity, KlinePeriod klinePeriod);
    void onDismissed();
}
