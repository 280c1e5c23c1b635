/*
 * Posts the common request parameters to the private-keys endpoint and parses the reply into
 * HttpResponse<AlipayParam>. The request is subscribed on the IO scheduler and its result is
 * observed on the main thread, so subscribers can update views directly.
 */
package com.galnera.common;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.AlipayParam;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Alipay sign-in: fetches the signed auth parameter string from the account host. */
public class AlipayUtils {

    public static Observable<Response<HttpResponse<AlipayParam>>> getAlipayParam() {
        // The empty anonymous JsonConverter subclass keeps the full generic type available at
        // runtime through its generic superclass.
        return OkGo.<HttpResponse<AlipayParam>>post(NetworkConstants.getPrivateKeys())
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<AlipayParam>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<AlipayParam>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
