/*
 * Holds the screen state for one circle dynamic and its paged comment list, and fills it from
 * TrendRepository. loadTrend fetches the detail with the first comment page and rebuilds the list.
 * loadComments fetches the next page after lastCommentId and appends it. Both methods write the
 * shared lastCommentId cursor, so loadTrend must run first for loadComments to continue from its
 * last comment. All updates go out through postValue.
 */
package com.galnera.module.circle.trend

import androidx.lifecycle.MutableLiveData
import app.livestate.ActionState
import app.network.state.LoadOptions
import app.network.state.PagedResource
import subscriber.HttpSubscriber
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.android.arch.ui.lifecycle.vm.core.StateViewModel
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.pro.module.comment.info.ProComment
import com.galnera.pro.module.comment.info.ProCommentResponse
import com.lzy.okgo.model.Response

class TrendViewModel : StateViewModel() {
    /**
     * Groups the LiveData and action states the view observes; it is created lazily, once per
     * ViewModel.
     */
    class UiState {
        // 圈子动态详情
        val circleDynamic = MutableLiveData<Trend>()
        // 评论列表
        val commentList = MutableLiveData<PagedResource<ProComment>>()
        // 点赞状态
        val agree = ActionState()
        // 收藏状态
        val collect = ActionState()
    }

    val uiState by lazy {
        UiState()
    }

    /**
     * The repository is created and registered on first use, not at construction.
     */
    private val dataRepository by lazy {
        TrendRepository().also { registerRepository(it) }
    }
    /**
     * Paging cursor: the id of the last loaded comment, or "" to start from the first page.
     */
    private var lastCommentId: String? = ""

    fun onAgreeClick(id: String?) {

    }

    fun onCollectClick(id: String?) {

    }

    fun onShareClick(id: String?) {

    }

    fun onCommentClick(id: String?) {

    }

    fun loadComments(id: String? = "") {
        if (ObjectUtils.isEmpty(id)) {
            return
        }
        dataRepository.fetchComments(id!!, lastCommentId).subscribe(object : HttpSubscriber<Response<HttpResponse<ProCommentResponse>>>() {
            override fun onSuccess(response: Response<HttpResponse<ProCommentResponse>>?) {
                val data = response?.body()
                val datalist = data?.data?.datalist ?: arrayListOf()
                // The existing PagedResource instance is mutated in place and then posted again.
                val state: PagedResource<ProComment> = uiState.commentList.value ?: PagedResource()
                // 已有评论时追加到列表末尾
                state.updateList(
                        ObjectUtils.isNotEmpty(uiState.commentList.value),
                        datalist,
                        LoadOptions(true, null, 0, null))

                // The cursor advances only on a non-empty page. For example, a page ending with
                // commentId "c30" makes the next call ask after "c30". An empty page leaves the
                // cursor unchanged, so a repeat call sends the same request.
                if (datalist.isNotEmpty()) {
                    val baseProComment = datalist.lastOrNull()
                    lastCommentId = baseProComment?.commentId
                }
                uiState.commentList.postValue(state)

            }

            // On failure the list and the cursor are left unchanged.
            override fun onError(e: Throwable?) {
                super.onError(e)
            }
        })
    }

    fun loadTrend(id: String? = "") {
        if (ObjectUtils.isEmpty(id)) {
            return
        }
        // An empty lastCommentId requests the first comment page regardless of the current cursor.
        dataRepository.fetchTrendDetail(id, "") {
            val trend = it?.circleDynamicResponse?.body()?.data
            if (trend != null) {
                val comments = it?.commendResponse?.body()?.data
                if (comments != null) {
                    // The comment count shown with the dynamic is replaced by the total reported
                    // by the comment response.
                    trend.comment_num = comments.total
                }
                if (!trend.is_allow_comment) {
                    // 禁止评论,评论列表置为空
                    it?.commendResponse?.body()?.data?.datalist = null
                }
            }
            // The detail is posted even when null, which also covers a failed or empty response.
            uiState.circleDynamic.postValue(it?.circleDynamicResponse?.body()?.data)
            val datalist = it?.commendResponse?.body()?.data?.datalist ?: arrayListOf()
            if (datalist.isNotEmpty()) {
                val baseProComment = datalist.lastOrNull()
                lastCommentId = baseProComment?.commentId
            } else {
                lastCommentId = ""
            }
            val state: PagedResource<ProComment> = uiState.commentList.value
                    ?: PagedResource()
            // Passing false, where loadComments passes whether a list already exists, replaces any
            // earlier comments instead of appending to them.
            state.updateList(
                    false,
                    datalist,
                    LoadOptions(true, null, 0, null))
            uiState.commentList.postValue(state)
        }
    }
}
