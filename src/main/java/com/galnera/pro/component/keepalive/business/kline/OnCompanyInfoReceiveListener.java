/*
 * Callback that receives one ProKeepAliveKlineEntity at a time.
 */
package com.galnera.pro.component.keepalive.business.kline;

import com.galnera.component.chart.component.ProKeepAliveKlineEntity;

public interface OnCompanyInfoReceiveListener {
    void onReceive(ProKeepAliveKlineEntity data);
}
