/*
 * Builds two lazy OkGo POST requests, one that checks a watchword and one that claims its prize.
 * Each request carries the common request parameters plus the watchword. Each parses the JSON
 * reply into an HttpResponse of its own model and hands it back as an Observable of Response.
 */
package com.galnera.component.watchword.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommonEntity;
import com.galnera.component.watchword.model.Watchword;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;
import rx.Observable;

/**
 * Checks a watchword and claims its prize. Requests are sent when the Observable is subscribed.
 */
public class WatchwordDataRepo {

    /**
     * The repo has no fields, so each call makes an independent instance with nothing shared
     * between them.
     */
    public static WatchwordDataRepo newInstance() {
        return new WatchwordDataRepo();
    }

    public Observable<Response<HttpResponse<Watchword>>> reqCheckWatchword(String watchword) {
        // The empty braces make an anonymous subclass, which keeps the full generic type available
        // at run time for parsing the reply.
        return OkGo.<HttpResponse<Watchword>>post(UrlLoader.load(NetworkConstants.reqCheckWatchwordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("watchword", watchword)
                .converter(new JsonConverter<HttpResponse<Watchword>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<Watchword>>());
    }

    public Observable<Response<HttpResponse<CommonEntity>>> reqReceiveWatchword(String watchword) {
        // This has the same shape as the check request; only the URL and the result model differ,
        // so the caller gets a CommonEntity rather than the prize text.
        return OkGo.<HttpResponse<CommonEntity>>post(UrlLoader.load(NetworkConstants.reqReceiveWatchwordUrl()))
                .params(RequestParams.buildCommonParams())
                .params("watchword", watchword)
                .converter(new JsonConverter<HttpResponse<CommonEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonEntity>>());
    }
}
