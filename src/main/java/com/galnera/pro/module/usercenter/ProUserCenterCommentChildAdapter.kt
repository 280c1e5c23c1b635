/*
 * Lists CommentItem rows in MyCommentViewHolder, choosing row padding from an argument that names
 * the host class, then hides the more and praise icons once the row is bound. When the host is
 * ProUserCommentFragment, every row except the first gets top spacing; otherwise rows get only
 * bottom spacing, larger on the last row.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.R
import com.galnera.component.comment.MyCommentViewHolder
import com.galnera.component.net.model.CommentItem
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.utils.ViewHelper
import com.galnera.utils.dp

class ProUserCenterCommentChildAdapter : BaseAdvancedQuickAdapter<CommentItem, MyCommentViewHolder>(0), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MyCommentViewHolder {
        return MyCommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mycomment_list, parent, false))
    }

    override fun convert(holder: MyCommentViewHolder, item: CommentItem) {
        super.convert(holder, item)
        // A null class name never equals the fragment's name, so it falls through to the
        // bottom-padding branch.
        val className = arguments.getString("com.galnera.arg_class_name")
        if (ProUserCommentFragment::class.java.name == className) {
            val topPadding = if (holder.adapterPosition == 0) {
                0
            } else {
                16.dp
            }
            holder.itemView.setPadding(0, topPadding, 0, 6.dp)
        } else {
            // Example: with 5 items, position 4 gets 14dp bottom padding and positions 0 to 3 get
            // 10dp.
            val bottomPadding = if (holder.adapterPosition == data.size - 1) {
                14.dp
            } else {
                10.dp
            }
            holder.itemView.setPadding(0, 0, 0, bottomPadding)
        }
        holder.bind(item)
        // Runs after bind, so these icons end up hidden whatever bind set on them.
        ViewHelper.setVisibility(View.GONE, holder.mMoreIv, holder.mIvPraise)
    }
}
