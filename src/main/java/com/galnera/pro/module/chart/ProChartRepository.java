package com.galnera.pro.module.chart;

import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.lzy.okgo.b_2;
import com.lzy.okgo.model.f_2;
import com.lzy.okrx.adapter.d_2;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import rx.g_2;
import rx.schedulers.c_2;

/**
 * Holds no state. create() returns a new instance on every call.
 */
public class ProChartRepository {

    /**
     * Sends the common params plus last_ts, com_id, type and page_size. The call chain matches
     * fetchKLine apart from the endpoint, the extra params and the response type.
     */
    public g_2<f_2<HttpResponse<ProChart>>> fetchChart(String comId, String type, String lastTs, int pageSize) {
        return b_2.<HttpResponse<ProChart>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getKLineList()))
                .Y(RequestParams.buildCommonParams())
                .e0("last_ts", lastTs)
                .e0("com_id", comId)
                .e0("type", type)
                .c0("page_size", pageSize)
                .B(new JsonResponseConverter<HttpResponse<ProChart>>() {})
                .t(new d_2<>())
                .B5(c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    /**
     * Calls the getBuySaleList endpoint and parses the result as ProKLineEntity.OrderBook. Only
     * com_id is added to the common params.
     */
    public g_2<f_2<HttpResponse<ProKLineEntity.OrderBook>>> fetchKLine(String comId) {
        return b_2.<HttpResponse<ProKLineEntity.OrderBook>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getBuySaleList()))
                .Y(RequestParams.buildCommonParams())
                .e0("com_id", comId)
                .B(new JsonResponseConverter<HttpResponse<ProKLineEntity.OrderBook>>() {})
                .t(new d_2<>())
                .B5(c_2.e())
                .N3(rx.android.schedulers.a_2.c());
    }

    public static ProChartRepository create(){
        return new ProChartRepository();
    }
}
