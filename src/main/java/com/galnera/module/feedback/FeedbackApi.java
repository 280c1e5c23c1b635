package com.galnera.module.feedback;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.Session;
import com.galnera.component.net.responses.SendSessionData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.d_2;

import java.io.File;
import java.util.List;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import rx.android.schedulers.AndroidSchedulers;
import rx.g_2;
import rx.schedulers.Schedulers;

/**
 * 意见反馈请求Api
 */
public class FeedbackApi {

    /**
     * Each call builds a new, stateless instance. Nothing is shared between callers.
     */
    public static FeedbackApi getInstance() {
        return new FeedbackApi();
    }

    /**
     * Uploads one image as form fields img, fid and contact, sent after the common parameters.
     */
    public g_2<Response<HttpResponse<SendSessionData>>> sendImage(File file, String id, String contact) {
        HttpParams params = new HttpParams();
        params.put("img", file);
        params.put("fid", id);
        params.put("contact", contact);
        // The empty braces create an anonymous subclass, which keeps the full generic response
        // type available at runtime.
        return OkGo.<HttpResponse<SendSessionData>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getFeedbackAddImg()))
                .Y(RequestParams.buildCommonParams())
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<SendSessionData>>() {
                })
                .t(new d_2<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    /**
     * Fetches the feedback session list with only the common parameters.
     */
    public g_2<Response<HttpResponse<List<Session>>>> getSessions() {
        String url = UrlBuilder.buildRequestUrl(ApiEndpoints.getProFeedbackSession());
        return OkGo.<HttpResponse<List<Session>>>w(url)
                .Y(RequestParams.buildCommonParams())
                .B(new JsonResponseConverter<HttpResponse<List<Session>>>() {
                })
                .t(new d_2<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }

    /**
     * Sends text content under the same fid key that the image upload uses, after the common
     * parameters.
     */
    public g_2<Response<HttpResponse<SendSessionData>>> sendMessage(String content, String id) {
        return OkGo.<HttpResponse<SendSessionData>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getFeedbackAddContent()))
                .Y(RequestParams.buildCommonParams())
                .e0("content", content)
                .e0("fid", id)
                .B(new JsonResponseConverter<HttpResponse<SendSessionData>>() {
                })
                .t(new d_2<>())
                .B5(Schedulers.e())
                .N3(AndroidSchedulers.c());
    }
}
