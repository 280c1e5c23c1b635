/*
 * Builds the question-detail request as an Rx Observable. It posts the common params plus the hot
 * spot, viewpoint and issue-view ids, and parses the JSON into HttpResponse<QaWrapper>. The
 * request runs on the io scheduler and results arrive on the main thread. Before emission,
 * handleQuestionDetailResponse copies issue-level fields onto the viewpoint object, so subscribers
 * can read the title, companies, share info and issue id from viewpoint_data alone.
 */
package com.galnera.pro.module.questionanwser.data

import com.galnera.component.net.HttpResponse
import com.galnera.component.net.NetworkConstants
import com.galnera.component.net.UrlLoader
import com.galnera.component.net.convert.JsonConverter
import netparams.RequestParams
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableResponse

import kotlin.jvm.JvmStatic

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object DataRepo {

    /**
     * 获取问答页数据
     * @param contentAggregationId    热点id
     * @param answerId  观点id
     * @param issueViewIds 热点ids
     */
    @JvmStatic
    fun getQuestionDetailObservable(
        contentAggregationId: String?,
        answerId: String,
        issueViewIds: String?
    )= OkGo.post<HttpResponse<QaWrapper>>(UrlLoader.load(NetworkConstants.getQuestionDetailList()))
        .params(RequestParams.buildCommonParams())
        .params("hot_spot_id", contentAggregationId)
        .params("viewpoint_id", answerId)
        .params("issue_view_ids", issueViewIds)
        .converter(object : JsonConverter<HttpResponse<QaWrapper>>(){})
        .adapt(ObservableResponse<HttpResponse<QaWrapper>>())
        .map(::handleQuestionDetailResponse)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Changes the parsed body in place and passes the same response on. Each copy uses a safe
     * call, so a null body, null data or null viewpoint_data just skips it.
     */
    private fun handleQuestionDetailResponse(response: Response<HttpResponse<QaWrapper>>?):Response<HttpResponse<QaWrapper>>? {
        val data = response?.body()?.data
        // The issue_data check guards all four copies. A response without issue_data leaves
        // viewpoint_data without companies and share info too, even when the response has them.
        if(data !=null && data.issue_data!=null){
            data.viewpoint_data?.apply {
                questionTitle = data.issue_data?.title
            }
            data.viewpoint_data?.apply {
                companyList = data.companies
            }

            data.viewpoint_data?.apply {
                shareInfo = data.share_info
            }

            data.viewpoint_data?.issueId = data.issue_data?.issue_id
        }
        // Returns the input response unchanged, including null, so the Observable emits exactly
        // what the network layer produced.
        return response
    }
}
