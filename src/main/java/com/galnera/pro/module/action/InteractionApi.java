/*
 * Wraps four add-or-remove toggle requests and one report request as RxJava 1 Observables built
 * with OkGo. Each method picks an endpoint from ApiEndpoints and passes it through
 * UrlBuilder.buildRequestUrl. It then attaches RequestParams.buildCommonParams plus its own
 * fields, parses the JSON body through an anonymous JsonResponseConverter subclass, and adapts the
 * call with ObservableResponse. The class holds no state, so every instance from create behaves
 * the same, and no request is sent until the returned Observable is subscribed.
 */
package com.galnera.pro.module.action;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.RportEntity;
import com.galnera.component.video.VideoInfo2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import app.endpoints.ApiEndpoints;

import netparams.RequestParams;

import app.endpoints.UrlBuilder;

public class InteractionApi {

    /**
     * The private constructor forces callers through create; there are no fields to set up.
     */
    private InteractionApi() {

    }

    public static InteractionApi create() {
        return new InteractionApi();
    }

    /**
     * agree true posts to getAgreeAdd and false posts to getAgreeDelete; both send the same
     * object_id and object_type, so the flag alone decides which endpoint the request hits.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> likeObject(String objectId, int objectType, boolean agree) {
        String url;
        if (agree) {
            url = ApiEndpoints.getAgreeAdd();
        } else {
            url = ApiEndpoints.getAgreeDelete();
        }
        // Both branches go through buildRequestUrl before the post, so any change to URL building
        // applies to the add and delete calls alike.
        url = UrlBuilder.buildRequestUrl(url);
        // The empty braces after the converter create an anonymous subclass, whose generic
        // superclass keeps HttpResponse<VideoInfo2> visible through reflection at runtime; without
        // them only the erased type would be recorded. subscribeOn runs the subscription on the io
        // scheduler and observeOn delivers results on the Android main thread.
        return OkGo.<HttpResponse<VideoInfo2>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<VideoInfo2>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * agree true posts to getFavoriteAdd and false to getFavoriteDelete, with the same object_id
     * and object_type body as likeObject and the same io-then-main-thread scheduling.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> unlikeObject(String objectId, int objectType, boolean agree) {
        String url;
        if (agree) {
            url = ApiEndpoints.getFavoriteAdd();
        } else {
            url = ApiEndpoints.getFavoriteDelete();
        }
        url = UrlBuilder.buildRequestUrl(url);
        return OkGo.<HttpResponse<VideoInfo2>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<VideoInfo2>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * follow picks getFollow or getUnfollow. The target is sent as passive_uid with follow_type.
     * This chain ends at the ObservableResponse step, with no subscribeOn/observeOn calls, unlike likeObject.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> followUser(String passiveUid, int followType, boolean follow) {
        String url;
        if (follow) {
            url = ApiEndpoints.getFollow();
        } else {
            url = ApiEndpoints.getUnfollow();
        }
        // Because no scheduler is applied here, the caller decides which threads run the request
        // and receive the result, usually by adding its own subscribeOn and observeOn.
        url = UrlBuilder.buildRequestUrl(url);
        return OkGo.<HttpResponse<VideoInfo2>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("passive_uid", passiveUid)
                .params("follow_type", followType)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<VideoInfo2>>());
    }


    /**
     * fav true posts to getActionAgreeAdd and false to getActionAgreeDelete; the body and
     * scheduling are otherwise the same as in likeObject.
     */
    public Observable<Response<HttpResponse<VideoInfo2>>> favoriteObject(String objectId, int objectType, boolean fav) {
        String url;
        if (fav) {
            url = ApiEndpoints.getActionAgreeAdd();
        } else {
            url = ApiEndpoints.getActionAgreeDelete();
        }
        url = UrlBuilder.buildRequestUrl(url);
        return OkGo.<HttpResponse<VideoInfo2>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(false) {
                })
                .adapt(new ObservableResponse<HttpResponse<VideoInfo2>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * commentId is sent as object_id, reportType as type and reportMessage as reason. asUser is
     * passed straight to the JsonResponseConverter constructor, so it is the only method here
     * where that flag is not fixed at false. No scheduler is applied, so the caller picks the
     * threads.
     */
    public Observable<Response<HttpResponse<RportEntity>>> reportObject(String commentId, String reportType, String reportMessage, boolean asUser) {
        final String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getReportAdd());
        return OkGo.<HttpResponse<RportEntity>>post(url)
                .params(RequestParams.buildCommonParams())
                .params("object_id", commentId)
                .params("type", reportType)
                .params("reason", reportMessage)
                .converter(new JsonResponseConverter<HttpResponse<RportEntity>>(asUser) {
                })
                .adapt(new ObservableResponse<HttpResponse<RportEntity>>());
    }

}
