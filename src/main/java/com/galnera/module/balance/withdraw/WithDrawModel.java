/*
 * Two OkGo POSTs for withdrawing. One is an eligibility check whose body parses into
 * WithdrawAvailable. The other is the submission, whose reply data is left untyped as Object. Both
 * add the common params, and neither sets a scheduler, so the subscriber picks threads.
 */
package com.galnera.module.balance.withdraw;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.balance.WithdrawAvailable;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class WithDrawModel {

    /** Whether the user may withdraw now (not terminated, not yet withdrawn in this period). */
    public Observable<Response<HttpResponse<WithdrawAvailable>>> getCheckWithDrawAvailable() {
        return OkGo.<HttpResponse<WithdrawAvailable>>post(UrlLoader.load(NetworkConstants.getCheckUserWithdrawDay()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<WithdrawAvailable>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /** Applies to withdraw the amount (yuan) to the bound WeChat account. */
    public Observable<Response<HttpResponse<Object>>> postSubmitWithDraw(float amount) {
        // The float amount is sent as its String.valueOf text, so 12.5f goes out as "12.5" and
        // 100f as "100.0".
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.getPostSubmitWithdraw()))
                .params(RequestParams.buildCommonParams())
                .params("amount", String.valueOf(amount))
                .converter(new JsonConverter<HttpResponse<Object>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
