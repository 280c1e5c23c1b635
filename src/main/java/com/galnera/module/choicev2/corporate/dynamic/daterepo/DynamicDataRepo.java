package com.galnera.module.choicev2.corporate.dynamic.daterepo;

import annotation.NonNull;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.response.DynamicAgreeResponse;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyHelper;
import com.galnera.pro.base.ProResponseWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.d_2;

import java.util.List;

import common.ResponseTransformer;

import netparams.RequestParams;

import rx.Observable;

/**
 * Builds Rx request observables for the company moment endpoints, each with the common params.
 */
@Deprecated
public class DynamicDataRepo extends BaseModel {

    public static DynamicDataRepo newInstance() {
        return new DynamicDataRepo();
    }

    /**
     * Pages of 20, keyed by lastDateLine. It uses type 2, while the list below uses type 1 on the
     * same endpoint.
     */
    public Observable<Response<HttpResponse<List<Dynamic>>>> getAllDynamicListObservable(long lastDateLine) {
        return OkGo.<HttpResponse<List<Dynamic>>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentList()))
                .Y(RequestParams.buildCommonParams())
                .c0("pagesize", 20)
                .d0("last_dateline", lastDateLine)
                .c0("type", 2)
                .B(new JsonResponseConverter<HttpResponse<List<Dynamic>>>() {
                })
                .t(new d_2<>());
    }

    /**
     * Adds page, filter_ids and the ids from OptionalCompanyHelper to params before building. This
     * is the only call also wrapped by ResponseTransformer.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Dynamic>>>> getUserOptionalDynamicListObservable(long lastDateLine, int page, String filterIds) {
        final HttpParams params = new HttpParams();
        params.b(RequestParams.buildCommonParams());
        params.f("pagesize", 20);
        params.g("last_dateline", lastDateLine);
        params.f("type", 1);
        params.f("page", page);
        params.m("filter_ids", filterIds);
        OptionalCompanyHelper.create().appendCompanyIds(params);
        return OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentList()))
                .Y(params)
                .B(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .t(new d_2<>())
                .h3(new ResponseTransformer<>());
    }

    /**
     * reportError is passed straight to the converter.
     */
    public Observable<Response<HttpResponse<Dynamic>>> getDynamicDetailObservable(@NonNull String momentId, boolean reportError) {
        return OkGo.<HttpResponse<Dynamic>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentDetail()))
                .Y(RequestParams.buildCommonParams())
                .e0("moment_id", momentId)
                .B(new JsonResponseConverter<HttpResponse<Dynamic>>(reportError) {
                })
                .t(new d_2<>());
    }

    /**
     * Same request, plus company_id exactly as given.
     */
    public Observable<Response<HttpResponse<Dynamic>>> getDynamicDetailObservable(@NonNull String momentId,
                                                                                  String companyId,
                                                                                  boolean reportError) {
        return OkGo.<HttpResponse<Dynamic>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentDetail()))
                .Y(RequestParams.buildCommonParams())
                .e0("moment_id", momentId)
                .e0("company_id", companyId)
                .B(new JsonResponseConverter<HttpResponse<Dynamic>>(reportError) {
                })
                .t(new d_2<>());
    }

    /**
     * Agree and disagree use separate endpoints, while both cancels share one.
     */
    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicAgreeObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyAgreeMoment()))
                .Y(RequestParams.buildCommonParams())
                .e0("moment_id", momentId)
                .B(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .t(new d_2<>());
    }

    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicDisagreeObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyDislikeMoment()))
                .Y(RequestParams.buildCommonParams())
                .e0("moment_id", momentId)
                .B(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .t(new d_2<>());
    }

    /**
     * action_type 1 here and 2 in the next method are the only difference between the two cancel
     * requests.
     */
    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicCancelAgreeStatusObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyCancel()))
                .Y(RequestParams.buildCommonParams())
                .e0("moment_id", momentId)
                .c0("action_type", 1)
                .B(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .t(new d_2<>());
    }

    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicCancelDisagreeStatusObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>w(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyCancel()))
                .Y(RequestParams.buildCommonParams())
                .e0("moment_id", momentId)
                .c0("action_type", 2)
                .B(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .t(new d_2<>());
    }
}
