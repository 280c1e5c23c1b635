/*
 * Builds a POST request for one page of the article list and hands it back as an RxJava Observable
 * of the OkGo response, parsed into HttpResponse<RunningArticleModel>. The constructor is private,
 * so instances come only from newInstance, and the repo keeps no state between calls.
 */
package com.galnera.module.choicev2.runningarticle.datarepo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.choicev2.runningarticle.bean.RunningArticleModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class RunningArticleDataRepo extends BaseModel {
    private RunningArticleDataRepo() {
    }

    public static RunningArticleDataRepo newInstance() {
        return new RunningArticleDataRepo();
    }


    public Observable<Response<HttpResponse<RunningArticleModel>>> reqRunningArticleList(int page, long dateline) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // last_dateline is sent only for a positive dateline, so passing 0 requests the page
        // without that field.
        if (dateline > 0) {
            params.put("last_dateline", dateline);
        }

        // The common parameters go on first and the page parameters after them, both on the same
        // POST to the URL that UrlLoader returns.
        PostRequest<HttpResponse<RunningArticleModel>> request = OkGo
                .<HttpResponse<RunningArticleModel>>post(UrlLoader.load(NetworkConstants.getHuRunTalkListUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<RunningArticleModel>>() {
                });
        // adapt wraps the request without running it; under RxJava the call is made when the
        // Observable is subscribed.
        return request.adapt(new ObservableResponse<HttpResponse<RunningArticleModel>>());
    }
}
