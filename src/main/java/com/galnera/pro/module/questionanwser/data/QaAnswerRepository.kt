/*
 * Fetches one Q&A answer bundle from the server as an Rx Observable and copies issue-level fields
 * onto the answer before subscribers see it. fetchQaWrapper posts the common parameters plus three
 * ids, parses the reply as JSON into HttpResponse<QaWrapper>, then runs mergeIssueData. The work
 * is subscribed on the io scheduler, and results arrive on the Android main thread.
 */
package com.galnera.pro.module.questionanwser.data

import app.endpoints.ApiEndpoints
import app.endpoints.UrlBuilder
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.convert.JsonResponseConverter
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse
import netparams.RequestParams
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object QaAnswerRepository {

    @JvmStatic
    fun fetchQaWrapper(contentAggregationId: String?, answerId: String, issueViewIds: String?): Observable<Response<HttpResponse<QaWrapper>>> {
        return OkGo.post<HttpResponse<QaWrapper>>(UrlBuilder.buildRequestUrl(ApiEndpoints.getHotSpotViewpointShow()))
                .params(RequestParams.buildCommonParams())
                .params("hot_spot_id", contentAggregationId)
                .params("viewpoint_id", answerId)
                .params("issue_view_ids", issueViewIds)
                .converter(object : JsonResponseConverter<HttpResponse<QaWrapper>>() {

                })
                .adapt(ObservableResponse<HttpResponse<QaWrapper>>())
                .map { mergeIssueData(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun mergeIssueData(response: Response<HttpResponse<QaWrapper>>): Response<HttpResponse<QaWrapper>> {
        val wrapper = response.body()?.data
        // The merge runs only when both the body data and issue_data are present; if
        // viewpoint_data is null, every block below is skipped. Companies and share_info are
        // copied only inside this branch, so they stay unset whenever issue_data is null.
        wrapper?.issue_data?.let { issue_data ->
            wrapper.viewpoint_data?.apply {
                questionTitle = issue_data.title
            }

            wrapper.viewpoint_data?.apply {
                companyList = wrapper.companies
            }

            wrapper.viewpoint_data?.apply {
                shareInfo = wrapper.share_info
            }

            wrapper.viewpoint_data?.apply {
                issueId = issue_data.issue_id
            }

        }

        // The same Response is returned after being changed in place.
        return response
    }
}
