/*
 * Builds POST requests for special detail, favorite and agree actions, and returns each as an
 * RxJava Observable of the raw OkGo Response. Every request resolves its endpoint through
 * UrlLoader and carries the common parameters from RequestParams, plus an id and, for the action
 * calls, an object type. A JsonConverter parses the body into HttpResponse of the expected
 * payload. The detail and favorite calls set no schedulers, so the caller must choose threads,
 * while the agree calls already run on io and deliver on the Android main thread.
 */
package com.galnera.module.special;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.component.video.SimpleResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataRepo {

    /**
     * The class holds no state, so the private constructor only forces callers through
     * newInstance, and a fresh instance per call behaves the same as a shared one.
     */
    private DataRepo() {
    }

    public static DataRepo newInstance() {
        return new DataRepo();
    }

    public Observable<Response<HttpResponse<SpecialDetail>>> getSpecialDetail(String id) {
        PostRequest<HttpResponse<SpecialDetail>> request = OkGo.post(UrlLoader.load(NetworkConstants.getSpecialDetailUrl()));
        // The empty braces below create an anonymous subclass, so the full generic type
        // HttpResponse<SpecialDetail> is kept in the class signature for the converter to read;
        // without them erasure leaves only the raw type.
        request.params(RequestParams.buildCommonParams())
                .params("special_id", id)
                .converter(new JsonConverter<HttpResponse<SpecialDetail>>() {
                });
        // No subscribeOn or observeOn is applied here; SpecialActivity adds io and main-thread
        // schedulers itself.
        return request.adapt(new ObservableResponse<>());
    }

    /**
     * 添加收藏
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> addFavorite(String id, int type) {
        PostRequest<HttpResponse<SimpleResponse>> request = OkGo.post(UrlLoader.load(NetworkConstants.addFavorite()));
        // The id and type are passed through unchecked, so the server decides what a given
        // object_type means.
        request.params(RequestParams.buildCommonParams())
                .params("object_id", id)
                .params("object_type", type)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                });
        return request.adapt(new ObservableResponse<>());
    }

    /**
     * 删除收藏
     */
    public Observable<Response<HttpResponse<SimpleResponse>>> delFavorite(String id, int type) {
        // This builds the same request as addFavorite against another endpoint, and it also leaves
        // scheduling to the caller.
        PostRequest<HttpResponse<SimpleResponse>> request = OkGo.post(UrlLoader.load(NetworkConstants.delFavorite()));
        request.params(RequestParams.buildCommonParams())
                .params("object_id", id)
                .params("object_type", type)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                });
        return request.adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> addAgree(String id, int type) {
        PostRequest<HttpResponse<SimpleResponse>> request = OkGo.post(UrlLoader.load(NetworkConstants.getAgreeAddUrl()));
        request.params(RequestParams.buildCommonParams())
                .params("object_type", type)
                .params("object_id", id)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                });
        // Unlike the methods above, this one fixes its threads here, so callers must not expect to
        // choose them.
        return request.adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> delAgree(String id, int type) {
        PostRequest<HttpResponse<SimpleResponse>> request = OkGo.post(UrlLoader.load(NetworkConstants.getAgreeDelUrl()));
        request.params(RequestParams.buildCommonParams())
                .params("object_type", type)
                .params("object_id", id)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>() {
                });
        return request.adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
