/*
 * Builds the network calls for company moments: two list queries, a detail query, and agree,
 * disagree and cancel actions. Each method posts to an endpoint URL with the common request params
 * plus its own. It parses the JSON into the declared HttpResponse type and returns an RxJava
 * Observable of the response. The user-optional list also appends company ids from
 * OptionalCompanyHelper and maps its result through ProInvestmentResearchListReadMapFunc.
 */
package com.galnera.module.choicev2.corporate.dynamic.daterepo;

import androidx.annotation.NonNull;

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
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import com.galnera.pro.component.readable.ProInvestmentResearchListReadMapFunc;

import netparams.RequestParams;

import rx.Observable;

@Deprecated
public class DynamicDataRepo extends BaseModel {

    /**
     * Returns a new instance on each call, with no shared instance kept.
     */
    public static DynamicDataRepo newInstance() {
        return new DynamicDataRepo();
    }

    /**
     * Asks for 20 moments with type 2 and sends lastDateLine as last_dateline. The empty braces
     * after the converter make an anonymous subclass, which records the full generic response type
     * in its superclass signature.
     */
    public Observable<Response<HttpResponse<List<Dynamic>>>> getAllDynamicListObservable(long lastDateLine) {
        return OkGo.<HttpResponse<List<Dynamic>>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentList()))
                .params(RequestParams.buildCommonParams())
                .params("pagesize", 20)
                .params("last_dateline", lastDateLine)
                .params("type", 2)
                .converter(new JsonResponseConverter<HttpResponse<List<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same endpoint as the all-moments list, but with type 1 plus page and filter_ids, and the
     * response is wrapped in ProResponseWrapper.
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<Dynamic>>>> getUserOptionalDynamicListObservable(long lastDateLine, int page, String filterIds) {
        // Params go into one HttpParams first, so OptionalCompanyHelper can add to them.
        final HttpParams params = new HttpParams();
        params.put(RequestParams.buildCommonParams());
        params.put("pagesize", 20);
        params.put("last_dateline", lastDateLine);
        params.put("type", 1);
        params.put("page", page);
        params.put("filter_ids", filterIds);
        // Runs before params is passed to the request, so the appended company ids are part of it.
        OptionalCompanyHelper.create().appendCompanyIds(params);
        return OkGo.<HttpResponse<ProResponseWrapper<Dynamic>>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentList()))
                .params(params)
                .converter(new JsonResponseConverter<HttpResponse<ProResponseWrapper<Dynamic>>>() {
                })
                .adapt(new ObservableResponse<>())
                .map(new ProInvestmentResearchListReadMapFunc());
    }

    /**
     * reportError goes to the converter's constructor, while the action calls below use its
     * no-argument form.
     */
    public Observable<Response<HttpResponse<Dynamic>>> getDynamicDetailObservable(@NonNull String momentId, boolean reportError) {
        return OkGo.<HttpResponse<Dynamic>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentDetail()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .converter(new JsonResponseConverter<HttpResponse<Dynamic>>(reportError) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Same as the overload above, but also sends company_id.
     */
    public Observable<Response<HttpResponse<Dynamic>>> getDynamicDetailObservable(@NonNull String momentId,
                                                                                  String companyId,
                                                                                  boolean reportError) {
        return OkGo.<HttpResponse<Dynamic>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyMomentDetail()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .params("company_id", companyId)
                .converter(new JsonResponseConverter<HttpResponse<Dynamic>>(reportError) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * The agree and disagree calls differ only in endpoint and share the DynamicAgreeResponse
     * result.
     */
    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicAgreeObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyAgreeMoment()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .converter(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicDisagreeObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyDislikeMoment()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .converter(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Both cancel calls use the same endpoint and differ only in action_type: 1 here, 2 in the
     * next method.
     */
    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicCancelAgreeStatusObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyCancel()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .params("action_type", 1)
                .converter(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<DynamicAgreeResponse>>> getDynamicCancelDisagreeStatusObservable(@NonNull String momentId) {
        return OkGo.<HttpResponse<DynamicAgreeResponse>>post(UrlBuilder.buildRequestUrl(
                        ApiEndpoints.getCompanyCancel()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", momentId)
                .params("action_type", 2)
                .converter(new JsonResponseConverter<HttpResponse<DynamicAgreeResponse>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
