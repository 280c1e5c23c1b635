/*
 * Paired callbacks: one receives the selected entity with its K-line period, and
 * onHideSelectValues takes no arguments.
 */
package com.galnera.component.chart.component.listener;

import com.galnera.component.chart.component.ProKLineEntity;
import app.stock.KlinePeriod;

public interface OnShowSelectValuesListener {
    void onShowSelectValues(ProKLineEntity data, KlinePeriod tabType);
    void onHideSelectValues();
}
