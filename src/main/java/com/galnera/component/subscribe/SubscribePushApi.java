/*
 * Sends a POST to the follow-switch endpoint with the common request parameters, the passive user
 * id and the open flag, and returns an Rx Observable of the JSON-converted response.
 */
package com.galnera.component.subscribe;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.SubscribePushEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

public class SubscribePushApi {

    /**
     * isOpen is sent unchanged as is_open. No range check is made here, so the caller must pass
     * the value the server expects.
     */
    public Observable<Response<HttpResponse<SubscribePushEntity>>> fetchSubscribePush(String pid, int isOpen) {
        return OkGo.<HttpResponse<SubscribePushEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getSetFollowSwitch()))
                .params(RequestParams.buildCommonParams())
                .params("passive_uid", pid)
                .params("is_open", isOpen)
                .converter(new JsonResponseConverter<HttpResponse<SubscribePushEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
