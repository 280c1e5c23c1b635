/*
 * Listener interface with the same single kline entity method as KlineEntityCallback.
 */
package com.galnera.pro.component.keepalive.business.kline;

import com.galnera.component.chart.component.ProKeepAliveKlineEntity;

public interface KlineEntityListener {
    void onKlineEntity(ProKeepAliveKlineEntity entity);
}
