/*
 * Builds a POST request for the user's message-status indicator, using the pro message-status
 * endpoint and the shared common parameters. The JSON body is converted into HttpResponse wrapping
 * MessagePointEntity and returned as an RxJava Observable of the full OkGo response.
 */
package com.galnera.module.redpoint;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.module.profile.entity.MessagePointEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

public class MessagePointRepository {

    public Observable<Response<HttpResponse<MessagePointEntity>>> fetchMessagePoint() {
        // The empty anonymous subclass keeps the full generic type in its class signature, where
        // it can be read reflectively.
        return OkGo.<HttpResponse<MessagePointEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getProMessageStatus()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<MessagePointEntity>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

}
