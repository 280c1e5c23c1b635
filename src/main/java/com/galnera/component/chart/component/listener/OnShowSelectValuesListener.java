package com.galnera.component.chart.component.listener;

import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.enumerate.KTab;

/**
 * onHideSelectValues ends what onShowSelectValues shows; tabType tags which tab data came from.
 */
public interface OnShowSelectValuesListener {
    void onShowSelectValues(ProKLineEntity data, KTab tabType);
    void onHideSelectValues();
}
