/*
 * Builds one Rx-wrapped POST that records a share of an object, sending the common parameters plus
 * object id, object type and share type. The call runs on an I/O thread and the raw Response is
 * delivered on the Android main thread.
 */
package com.galnera.pro.module.action;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogDataRepo {
    private LogDataRepo() {

    }

    public static LogDataRepo newInstance() {
        return new LogDataRepo();
    }

    /**
     * 分享
     *
     * @param objectId  对象ID
     * @param objType   对象类型
     * @param shareType 分享方式
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> getProShareAddUrl(String objectId, int objType, int shareType) {
        // objType and shareType are plain ints sent as given, with no range check; objectId is
        // forwarded as a string.
        return OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getProShareAddUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objType)
                .params("share_type", shareType)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<SimpleResponse>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
