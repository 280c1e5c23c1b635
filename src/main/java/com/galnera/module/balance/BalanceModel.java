/*
 * Builds the request for the user's balance: a POST to the balance URL with the common request
 * parameters, whose JSON body is converted into a typed response and returned as an Observable for
 * the caller to subscribe to.
 */
package com.galnera.module.balance;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BalanceEntity;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class BalanceModel {

    public Observable<Response<HttpResponse<BalanceEntity>>> getBalanceData() {
        // The empty braces create an anonymous subclass, so the full nested type
        // HttpResponse<BalanceEntity> is recorded as its generic superclass and can be read by
        // reflection at runtime.
        Observable<Response<HttpResponse<BalanceEntity>>> request = OkGo.<HttpResponse<BalanceEntity>>post(UrlLoader.load(NetworkConstants.getUserBalanceUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<BalanceEntity>>() {
                })
                .adapt(new ObservableResponse<>());

        return request;
    }
}
