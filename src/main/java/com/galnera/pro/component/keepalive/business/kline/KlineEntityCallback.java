/*
 * Callback that receives each parsed keep-alive kline entity, one call per entity.
 */
package com.galnera.pro.component.keepalive.business.kline;

import com.galnera.component.chart.component.ProKeepAliveKlineEntity;

public interface KlineEntityCallback {

    void onKlineEntity(ProKeepAliveKlineEntity entity);

}
