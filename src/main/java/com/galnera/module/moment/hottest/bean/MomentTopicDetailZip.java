/*
 * Pairs two network responses, one carrying a topic's detail and one carrying its moment list, so
 * that both travel as one object. The constructor stores them as given, and the getters return
 * them unchanged.
 */
package com.galnera.module.moment.hottest.bean;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.MomentResponse;
import com.lzy.okgo.model.Response;

public class MomentTopicDetailZip extends BaseModel {
    /**
     * Neither field is checked, so a getter returns null if null was passed in.
     */
    private Response<HttpResponse<MomentHottestTopic>> mTopicResponseResponse;
    private Response<HttpResponse<MomentResponse>>     mTopicMomentListResponseResponse;

    public MomentTopicDetailZip(Response<HttpResponse<MomentHottestTopic>> topicResponse, Response<HttpResponse<MomentResponse>> topicMomentListResponse) {
        mTopicResponseResponse = topicResponse;
        mTopicMomentListResponseResponse = topicMomentListResponse;
    }

    public Response<HttpResponse<MomentHottestTopic>> getTopicDetail() {
        return mTopicResponseResponse;
    }

    public Response<HttpResponse<MomentResponse>> getTopicMomentList() {
        return mTopicMomentListResponseResponse;
    }
}
