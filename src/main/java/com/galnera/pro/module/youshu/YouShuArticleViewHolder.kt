/*
 * Shows one feed item as a recommended article row and opens that article on tap. setData fills
 * the title, the column name and the cover image. The click listener is set once in init and reads
 * the item bound last through data, so a recycled row opens its current article.
 */
package com.galnera.pro.module.youshu

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemYoushuArticleBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.ui.activity.ArticleDetailActivity
import com.galnera.utils.ViewUtils

/** A recommended article of the stock guide: cover, title and column; a tap opens the article. */
class YouShuArticleViewHolder(binding: ViewBinding) : BaseVBViewHolder<FeedItem, ProListItemYoushuArticleBinding>(binding) {

    init {
        ViewUtils.setOnThrottleClick(viewBinding.root) {
            val aid = data?.aid
            // A null or empty aid makes the tap do nothing.
            if (!aid.isNullOrEmpty()) {
                ArticleDetailActivity.startArticle(ActivityUtils.getActivityByContext(context), aid)
            }
        }
    }

    override fun setData(item: FeedItem) {
        super.setData(item)
        viewBinding.tvTitle.text = item.title
        viewBinding.tvColumnName.text = item.getColumnName()
        GlideHelper.withView(viewBinding.ivImage).load(item.pic_path).into(viewBinding.ivImage)
    }
}
