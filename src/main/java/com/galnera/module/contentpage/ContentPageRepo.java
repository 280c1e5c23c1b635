/*
 * Builds the two paged list requests of the content page with OkGo. Each request POSTs the common
 * parameters plus a page number to a loaded URL. The reply is parsed by JsonConverter into
 * HttpResponse, and the call is returned as an RxJava 1 Observable of the OkGo Response.
 */
package com.galnera.module.contentpage;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.menu.anthology.MenuAnthologyResp;
import com.galnera.module.menu.timeline.MenuTimelineResp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Paged lists of the content page: anthologies and timelines.
 */
public class ContentPageRepo {

    public Observable<Response<HttpResponse<MenuAnthologyResp>>> getAnthologyList(int page) {
        // The empty anonymous JsonConverter subclass keeps the generic reply type available at
        // runtime for parsing.
        return OkGo.<HttpResponse<MenuAnthologyResp>>post(UrlLoader.load(NetworkConstants.getAnthologyList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<MenuAnthologyResp>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MenuAnthologyResp>>());
    }

    public Observable<Response<HttpResponse<MenuTimelineResp>>> getTimelineList(int page) {
        // Built the same way as getAnthologyList, but for the timeline URL and reply type.
        return OkGo.<HttpResponse<MenuTimelineResp>>post(UrlLoader.load(NetworkConstants.getTimelineList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<MenuTimelineResp>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MenuTimelineResp>>());
    }
}
