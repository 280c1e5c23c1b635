/*
 * Builds the share-price request. It is a POST to the company-list-shares endpoint carrying the
 * company IDs, a dateline and the common request parameters. The JSON body is parsed into an
 * HttpResponse holding a Company list, and the raw response is delivered as an RxJava Observable.
 */
package com.galnera.pro.util.shareprice;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.module.choicev2.main.bean.Company;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;

import rx.Observable;

public class SharePriceApi {

    private SharePriceApi() {
    }

    public static SharePriceApi create() {
        return new SharePriceApi();
    }

    /**
     * companyIds is the comma-joined ID string built by SharePricePresenter, and the presenter
     * passes null for timestamp when no dateline is set.
     */
    public Observable<Response<HttpResponse<List<Company>>>> requestSharePrice(String companyIds, String timestamp) {
        return OkGo.<HttpResponse<List<Company>>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getCompanyListShares()))
                .params("company_ids", companyIds)
                .params("dateline", timestamp)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonResponseConverter<HttpResponse<List<Company>>>(true) {
                })
                .adapt(new ObservableResponse<HttpResponse<List<Company>>>());
    }
}
