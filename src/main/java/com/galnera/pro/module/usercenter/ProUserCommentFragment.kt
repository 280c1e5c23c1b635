/*
 * Lists a user's comments in a secondary page. It sets the title, supplies a comment adapter
 * tagged with this fragment's class name, and fetches each page of comments for a uid, rewrapping
 * the API result into the response shape the base page expects.
 */
package com.galnera.pro.module.usercenter

import com.galnera.R
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.model.CommentItem
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.base.ProResponseWrapper
import com.galnera.pro.module.action.ProContentApi
import rx.Observable

class ProUserCommentFragment : ProSecondaryPageFragment<CommentItem>() {
    override fun initTitleBar() {
        super.initTitleBar()
        getBinding().titleBar.setTitleText(R.string.pro_ta_comment)
    }

    override fun createAdapter(): BaseAdvancedAdapter<CommentItem, out BaseAdvancedViewHolder<CommentItem>> {
        return ProUserCenterCommentChildAdapter().also {
            it.arguments.putString("com.galnera.arg_class_name", ProUserCommentFragment::class.java.name)
        }
    }

    override fun requestPage(uid: String, page: Int): Observable<HttpResponse<ProResponseWrapper<CommentItem>>> {
        return ProContentApi.create().getUserComments(uid, page).map {
            HttpResponse<ProResponseWrapper<CommentItem>>().apply {
                this.data = ProResponseWrapper<CommentItem>().apply {
                    // Only the datalist is carried into the fresh wrapper; a missing body, data or
                    // list leaves it null.
                    this.datalist = it?.body()?.data?.datalist?.asList()
                }
            }
        }
    }
}
