/*
 * Builds the two network calls of the timeline screen as RxJava observables over OkGo POST
 * requests, both carrying the common request parameters and decoding the JSON body into an
 * HttpResponse wrapper.
 */
package com.galnera.module.article.model;

import com.galnera.component.cache.CacheKey;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.CommunalEntity;
import netparams.RequestParams;
import com.galnera.module.article.info.TimelineDetailInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;
import rx.functions.Func1;

public class TimelineModel {



    /**
     * The cache key is per timeline id. FIRST_CACHE_THEN_REQUEST makes OkGo deliver a cached
     * response first when one exists and then the network one, so a subscriber may get onNext
     * twice from one subscription.
     */
    public Observable<Response<HttpResponse<TimelineDetailInfo>>> getTimelineInfoData(String id) {
        // The empty anonymous JsonConverter subclass keeps its generic type readable at runtime,
        // which the converter needs in order to decode the nested HttpResponse type.
        return OkGo.<HttpResponse<TimelineDetailInfo>>post(UrlLoader.load(NetworkConstants.getTimelineDetail()))
                .params(RequestParams.buildCommonParams())
                .params("timeline_id", id)
                .cacheKey(CacheKey.getTimelineCacheKey(id))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonConverter<HttpResponse<TimelineDetailInfo>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<TimelineDetailInfo>>())
                .map(new Func1<Response<HttpResponse<TimelineDetailInfo>>, Response<HttpResponse<TimelineDetailInfo>>>() {
                    @Override
                    public Response<HttpResponse<TimelineDetailInfo>> call(Response<HttpResponse<TimelineDetailInfo>> response) {

                        return response;
                    }
                });
    }


    /**
     * Posts the text and the target uid; unlike the detail call, it sets no cache key or cache
     * mode.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> submitChatContent(String content, String uid) {
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load(NetworkConstants.getAddUserTopic()))
                .params(RequestParams.buildCommonParams())
                .params("content", content)
                .params("uid", uid)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommunalEntity>>());
    }

}
