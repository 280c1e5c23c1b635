/*
 * Builds two POST requests against endpoint URLs, each carrying the common request parameters plus
 * its own, parsed from JSON into HttpResponse wrappers and returned as Observables. Work is
 * scheduled on the io scheduler and results are delivered on the Android main thread, so
 * subscribers can update views directly.
 */
package com.galnera.pro.module.chart;

import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ProChartRepository {

    /**
     * Requests chart data for one com_id and type; lastTs and pageSize are passed through
     * unchanged as last_ts and page_size.
     */
    public Observable<Response<HttpResponse<ProChart>>> fetchChart(String comId, String type, String lastTs, int pageSize) {
        // The empty braces on the converter create an anonymous subclass, which keeps the full
        // generic response type in its class signature.
        return OkGo.<HttpResponse<ProChart>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getKLineList()))
                .params(RequestParams.buildCommonParams())
                .params("last_ts", lastTs)
                .params("com_id", comId)
                .params("type", type)
                .params("page_size", pageSize)
                .converter(new JsonResponseConverter<HttpResponse<ProChart>>() {})
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Requests the order book for one com_id, using the common parameters and the same JSON,
     * scheduling and main-thread delivery as fetchChart.
     */
    public Observable<Response<HttpResponse<ProKLineEntity.OrderBook>>> fetchKLine(String comId) {
        return OkGo.<HttpResponse<ProKLineEntity.OrderBook>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getBuySaleList()))
                .params(RequestParams.buildCommonParams())
                .params("com_id", comId)
                .converter(new JsonResponseConverter<HttpResponse<ProKLineEntity.OrderBook>>() {})
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static ProChartRepository create(){
        return new ProChartRepository();
    }
}
