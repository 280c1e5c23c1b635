/*
 * Builds the two report POST requests. Each sends the shared common parameters plus a target id
 * and the reason text. The reply is parsed into an HttpResponse of RportEntity and returned as an
 * rx Observable of the raw Response. ReportDialogController picks the request from its report
 * type.
 */
package com.galnera.component.user.report;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.RportEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.Observable;

public class ReportRepository {

    //评论id
    public Observable<Response<HttpResponse<RportEntity>>> reportComment(String comment_id, String description) {
        // For a comment, the reason name chosen in the dialog is sent under the description key.
        return OkGo.<HttpResponse<RportEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getReportComment()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", comment_id)
                .params("description", description)
                .converter(new JsonResponseConverter<HttpResponse<RportEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    //动态id
    public Observable<Response<HttpResponse<RportEntity>>> reportMoment(String moment_id, String reason) {
        // For a moment, the same reason name is sent under the reason key, with the target id as
        // moment_id.
        return OkGo.<HttpResponse<RportEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentReport()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", moment_id)
                .params("reason", reason)
                .converter(new JsonResponseConverter<HttpResponse<RportEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }

}
