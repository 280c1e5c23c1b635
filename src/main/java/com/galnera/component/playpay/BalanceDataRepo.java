/*
 * Builds two payment-related requests as Observables. Each one POSTs the common request parameters
 * and parses the JSON body into an HttpResponse wrapper. No request is sent until a caller
 * subscribes.
 */
package com.galnera.component.playpay;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.ConfirmPayEntity;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class BalanceDataRepo {

    /**
     * The converter is given true here but not in getHxCoinList, so the two responses go through
     * differently configured JsonConverters.
     */
    public Observable<Response<HttpResponse<BalanceEntity>>> getXiuBiBalance() {
        return OkGo.<HttpResponse<BalanceEntity>>post(UrlLoader.load(NetworkConstants.getUserBalanceUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<BalanceEntity>>(true){})
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same shape as getXiuBiBalance, but it targets the coin-list URL and uses the default
     * converter.
     */
    public Observable<Response<HttpResponse<ConfirmPayEntity>>>getHxCoinList() {
        return OkGo.<HttpResponse<ConfirmPayEntity>>post(UrlLoader.load(NetworkConstants.getProCoinListUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ConfirmPayEntity>>(){})
                .adapt(new ObservableResponse<>());
    }
}
