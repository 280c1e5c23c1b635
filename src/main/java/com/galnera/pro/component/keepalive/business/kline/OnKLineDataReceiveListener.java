/*
 * Callback that KlineWorker invokes on the main thread with each parsed K-line entity.
 */
package com.galnera.pro.component.keepalive.business.kline;

import com.galnera.component.chart.component.ProKeepAliveKlineEntity;

public interface OnKLineDataReceiveListener {

    void onReceive(ProKeepAliveKlineEntity data);
}
