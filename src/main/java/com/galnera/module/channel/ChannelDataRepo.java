/*
 * Builds the request for one page of a channel's article list: getChannelArticleListDataObservable
 * posts the common request parameters plus page and id to the channel article list URL, parses the
 * JSON body into HttpResponse<FeedList> and returns it as an Observable of the response.
 */
package com.galnera.module.channel;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.FeedList;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ChannelDataRepo {

    /**
     * The class has no fields, so each instance is interchangeable.
     */
    public static ChannelDataRepo newInstance() {
        return new ChannelDataRepo();
    }

    public Observable<Response<HttpResponse<FeedList>>> getChannelArticleListDataObservable(int nextPage, int channelId) {
        // page and id are added after the common parameters, in their own HttpParams.
        HttpParams params = new HttpParams();
        params.put("page", nextPage);
        params.put("id", channelId);
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getChannelArticleListUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<FeedList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<FeedList>>());
    }

}
