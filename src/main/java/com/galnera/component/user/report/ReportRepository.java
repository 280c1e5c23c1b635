package com.galnera.component.user.report;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.RportEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.f_2;
import com.lzy.okrx.adapter.d_2;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import netparams.RequestParams;

import rx.g_2;

/**
 * Builds report requests from the shared parameters plus the target id and the reason text. Each
 * call returns a new request object.
 */
public class ReportRepository {

    //评论id
    public g_2<f_2<HttpResponse<RportEntity>>> reportComment(String comment_id, String description) {
        // The comment endpoint takes the reason under "description", while reportMoment sends it
        // under "reason".
        return OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getReportComment()))
                .params(RequestParams.buildCommonParams())
                .params("comment_id", comment_id)
                .params("description", description)
                .converter(new JsonResponseConverter<HttpResponse<RportEntity>>() {
                })
                .adapt(new d_2<>());
    }

    //动态id
    public g_2<f_2<HttpResponse<RportEntity>>> reportMoment(String moment_id, String reason) {
        return OkGo.w(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentReport()))
                .params(RequestParams.buildCommonParams())
                .params("moment_id", moment_id)
                .params("reason", reason)
                .converter(new JsonResponseConverter<HttpResponse<RportEntity>>() {
                })
                .adapt(new d_2<>());
    }

}
