/*
 * Builds three OkGo POST requests for feedback: fetching the session list, sending a text message
 * and uploading an image, each returned as an RxJava Observable. Every request starts from
 * RequestParams.buildCommonParams(), parses the body with a JsonConverter into an HttpResponse
 * wrapper, runs the network work on the io scheduler and delivers results on the Android main
 * thread. The methods share no state, so they can be called in any order and from any number of
 * places.
 */
package com.galnera.module.feedback;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.Session;
import netparams.RequestParams;
import com.galnera.component.net.responses.SendSessionData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackDataRepo {

    /**
     * Returns a fresh instance on each call; because the class holds no fields, separate instances
     * behave identically.
     */
    public static FeedbackDataRepo newInstance() {
        return new FeedbackDataRepo();
    }

    /**
     * 获取反馈 session list
     */
    public Observable<Response<HttpResponse<List<Session>>>> getFeedbackList() {
        // The empty braces on JsonConverter create an anonymous subclass, so the full
        // parameterised type survives erasure as that subclass's generic superclass.
        return OkGo.<HttpResponse<List<Session>>>post(UrlLoader.load(NetworkConstants.getProFeedbackSessionUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<Session>>>() {})
                .adapt(new ObservableResponse<HttpResponse<List<Session>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加反馈内容
     */
    public Observable<Response<HttpResponse<SendSessionData>>> reqAddFeedbackContent(String feedback, String fid) {

        // Common parameters are added first, then the feedback text as "content" and the session
        // key as "fid".
        return OkGo.<HttpResponse<SendSessionData>>post(UrlLoader.load(NetworkConstants.getProAddFeedbackTextUrl()))
                .params(RequestParams.buildCommonParams())
                .params("content", feedback)
                .params("fid", fid)
                .converter(new JsonConverter<HttpResponse<SendSessionData>>() {})
                .adapt(new ObservableResponse<HttpResponse<SendSessionData>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加反馈图片
     */
    public Observable<Response<HttpResponse<SendSessionData>>> addFeedbackImg(File imgFile, String fid, String contact) {
        HttpParams httpParams = new HttpParams();
        // Putting a File into HttpParams makes OkGo send it as a multipart file part instead of a
        // plain form field.
        httpParams.put("img", imgFile);//直接传文件，简单方便
        httpParams.put("fid", fid);
        httpParams.put("contact", contact);

        // Both parameter sets go into one request body, so the image, fid and contact travel
        // alongside the common parameters.
        return OkGo.<HttpResponse<SendSessionData>>post(UrlLoader.load(NetworkConstants.getProAddFeedbackImgUrl()))
                .params(RequestParams.buildCommonParams())
                .params(httpParams)
                .converter(new JsonConverter<HttpResponse<SendSessionData>>() {})
                .adapt(new ObservableResponse<HttpResponse<SendSessionData>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
