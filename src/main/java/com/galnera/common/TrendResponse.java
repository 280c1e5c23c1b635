package com.galnera.common;

import com.galnera.component.net.HttpResponse;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.lzy.okgo.model.Response;

/** A trend's detail page: the trend and the first page of its comments, fetched together. */
public class TrendResponse {
    public final Response<HttpResponse<ProCommentResponse>> commendResponse;
    public final Response<HttpResponse<Trend>> circleDynamicResponse;

    public TrendResponse(Response<HttpResponse<ProCommentResponse>> commendResponse,
                         Response<HttpResponse<Trend>> circleDynamicResponse) {
        this.commendResponse = commendResponse;
        this.circleDynamicResponse = circleDynamicResponse;
    }
}
