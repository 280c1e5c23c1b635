/*
 * Fetches the user's purchases page by page, using one endpoint for columns and another for single
 * articles. Both go through a shared helper that posts the common params plus the page and parses
 * the reply as PaidContainer, so the two lists page independently.
 */
package com.galnera.module.choice.model;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.choice.bean.PaidContainer;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ChoiceModel {

    /**
     * One page of the columns the user has bought, in column_list.
     */
    public Observable<Response<HttpResponse<PaidContainer>>> getColumnPurchased(int page) {
        return purchased(NetworkConstants.getColumnPurchased(), page);
    }

    /**
     * One page of the single articles the user has bought, in article_list.
     */
    public Observable<Response<HttpResponse<PaidContainer>>> getArticlePurchased(int page) {
        return purchased(NetworkConstants.getGetArticlePurchased(), page);
    }

    /**
     * Shared request builder. Only the URL differs between the two public calls.
     */
    private Observable<Response<HttpResponse<PaidContainer>>> purchased(String url, int page) {
        // No scheduler is set, so subscribers choose threads, and the request is made on
        // subscribe.
        return OkGo.<HttpResponse<PaidContainer>>post(UrlLoader.load(url))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<PaidContainer>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
