/*
 * Builds the two POST calls that end a shake draw: one claims a prize and one marks the shake as
 * finished. Both send the common request parameters plus shake_id and prize_id, parse the JSON
 * body into an HttpResponse through an anonymous JsonConverter subclass, and hand back an rx
 * Observable of the full response. Callers subscribe to it and read the body themselves.
 */
package com.galnera.module.hole.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.hole.bean.ReceivePrizeInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ShakeDataRepo extends BaseModel {

    /**
     * The body wraps a ReceivePrizeInfo, giving the server message and the claimed prize details.
     */
    public Observable<Response<HttpResponse<ReceivePrizeInfo>>> reqReceivePrize(String shakeId, String prizeId) {
        return OkGo.<HttpResponse<ReceivePrizeInfo>>post(UrlLoader.load(NetworkConstants.reqReceivePrize()))
                .params(RequestParams.buildCommonParams())
                .params("shake_id", shakeId)
                .params("prize_id", prizeId)
                .converter(new JsonConverter<HttpResponse<ReceivePrizeInfo>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The body is parsed as a plain Object, and the converter is built with a true flag that the
     * claim call does not pass.
     */
    public Observable<Response<HttpResponse<Object>>> reqCloseShake(String shakeId, String prizeId) {
        return OkGo.<HttpResponse<Object>>post(UrlLoader.load(NetworkConstants.reqFinishReceive()))
                .params(RequestParams.buildCommonParams())
                .params("shake_id", shakeId)
                .params("prize_id", prizeId)
                .converter(new JsonConverter<HttpResponse<Object>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
