/*
 * Builds the three feedback HTTP calls as RxJava Observables: post text, upload an image, and
 * fetch the session list. Each call posts to an endpoint URL from UrlBuilder, adds the shared
 * common parameters and parses the JSON body into an HttpResponse wrapper. The request runs on the
 * IO scheduler and its result is delivered on the Android main thread, so subscribers may update
 * views directly.
 */
package com.galnera.module.feedback;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.Session;
import com.galnera.component.net.responses.SendSessionData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;
import java.util.List;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 意见反馈请求Api
 */
public class FeedbackApi {

    /**
     * Returns a fresh instance on each call; the class holds no state, so instances are
     * interchangeable.
     */
    public static FeedbackApi getInstance() {
        return new FeedbackApi();
    }

    public Observable<Response<HttpResponse<SendSessionData>>> sendImage(File file, String id, String contact) {
        HttpParams params = new HttpParams();
        params.put("img", file);
        params.put("fid", id);
        params.put("contact", contact);
        // Putting a File into HttpParams makes this a multipart upload; fid and contact travel as
        // form fields beside it, after the common parameters.
        return OkGo.<HttpResponse<SendSessionData>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFeedbackAddImg()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<SendSessionData>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<List<Session>>>> getSessions() {
        String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getProFeedbackSession());
        // The empty anonymous subclass of JsonResponseConverter keeps the full generic type,
        // HttpResponse of List of Session, in its class signature, where reflection can recover it
        // for parsing.
        return OkGo.<HttpResponse<List<Session>>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<Session>>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<HttpResponse<SendSessionData>>> sendMessage(String content, String id) {
        // Sends text only: content and fid go as plain form fields after the common parameters.
        return OkGo.<HttpResponse<SendSessionData>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getFeedbackAddContent()))
                .params(RequestParams.buildCommonParams())
                .params("content", content)
                .params("fid", id)
                .converter(new JsonResponseConverter<HttpResponse<SendSessionData>>() {
                })
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
