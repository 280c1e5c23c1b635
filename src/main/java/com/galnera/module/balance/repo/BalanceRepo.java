/*
 * Builds OkGo POST requests. Each one resolves its URL through UrlLoader, adds the common params
 * first, converts the JSON body into the HttpResponse wrapper, and adapts the call into an Rx
 * Observable of the full Response. No scheduler is set, so subscribers choose threads, and nothing
 * is cached or shared between calls.
 */
package com.galnera.module.balance.repo;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.module.balance.reward.incoming.RewardIncomingResponse;
import com.galnera.module.balance.reward.incoming.detail.RewardIncomingDetailResponse;
import com.galnera.module.balance.reward.pay.RewardPayResponse;
import com.galnera.module.balance.withdraw.WithDrawLogResponse;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

/**
 * The paged lists of the balance screens: withdraw log, reward income, reward payouts and the
 * income rows of one rewarded item. Each posts the common params plus its own.
 */
public class BalanceRepo {

    /**
     * A new Observable is returned on each call, and the request is made only when it is
     * subscribed.
     */
    public Observable<Response<HttpResponse<WithDrawLogResponse>>> reqWithdrawLog(int page) {
        // The empty anonymous JsonConverter subclass keeps the full generic type, so the converter
        // can parse into the nested HttpResponse type.
        return OkGo.<HttpResponse<WithDrawLogResponse>>post(UrlLoader.load(NetworkConstants.getWithdrawLog()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<WithDrawLogResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same shape as the withdraw log request, only against the reward-income URL.
     */
    public Observable<Response<HttpResponse<RewardIncomingResponse>>> reqIncomingList(int page) {
        return OkGo.<HttpResponse<RewardIncomingResponse>>post(UrlLoader.load(NetworkConstants.getIncomingList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<RewardIncomingResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same shape again, against the reward-payout URL, with page as its only own param.
     */
    public Observable<Response<HttpResponse<RewardPayResponse>>> reqRewardPayList(int page) {
        return OkGo.<HttpResponse<RewardPayResponse>>post(UrlLoader.load(NetworkConstants.getRewardPayList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .converter(new JsonConverter<HttpResponse<RewardPayResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The caller builds the params instead of passing a page. They are added after the common
     * ones.
     */
    public Observable<Response<HttpResponse<RewardIncomingDetailResponse>>> reqIncomeItemList(HttpParams params) {
        return OkGo.<HttpResponse<RewardIncomingDetailResponse>>post(UrlLoader.load(NetworkConstants.getIncomeItemListUrl()))
                .params(RequestParams.buildCommonParams())
                .params(params)
                .converter(new JsonConverter<HttpResponse<RewardIncomingDetailResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
