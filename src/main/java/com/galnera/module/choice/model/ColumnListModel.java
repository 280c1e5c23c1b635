/*
 * Builds POST requests for a column's article list and returns them as Rx Observables of the OkGo
 * Response. Both overloads send the common request parameters plus column_id and page, and both
 * parse the body with JsonConverter into HttpResponse<FeedList>.
 */
package com.galnera.module.choice.model;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.FeedList;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ColumnListModel {

    /**
     * is_trial_list is sent as "1" when isTrialList is true and as an empty value otherwise, so
     * the parameter is always present in the request.
     */
    public Observable<Response<HttpResponse<FeedList>>> getColumnList(String column_id, String page, boolean isTrialList) {
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getProColumnArticleList()))
                .params(RequestParams.buildCommonParams())
                .params("column_id", column_id)
                .params("page", page)
                .params("is_trial_list", isTrialList ? "1" : "")
                .converter(new JsonConverter<HttpResponse<FeedList>>() {
                })
                .adapt(new ObservableResponse<>());
    }
    /**
     * Sends the same request as the overload above but without the is_trial_list parameter.
     */
    public Observable<Response<HttpResponse<FeedList>>> getColumnList(String column_id, String page) {
        return OkGo.<HttpResponse<FeedList>>post(UrlLoader.load(NetworkConstants.getProColumnArticleList()))
                .params(RequestParams.buildCommonParams())
                .params("column_id", column_id)
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<FeedList>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
