/*
 * A view holder built from a plain View, with the row binding created from it once. A tap opens
 * the bound article by its aid.
 */
package com.galnera.pro.module.main.deep.v262

import android.content.Intent
import android.view.View
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemArticleBinding
import com.galnera.lib.base.imageloader.ImageLoader
import com.galnera.ui.activity.ArticleDetailActivity

/**
 * Article row of the research lists: title, column name and cover; a tap opens the article.
 */
class ArticleViewHolder(view: View) : BaseAdvancedViewHolder<FeedItem>(view) {
    /**
     * The binding is made once from the row view and reused for every bind.
     */
    private val binding = ProListItemArticleBinding.bind(view)

    init {
        view.setOnClickListener {
            // Rows without an aid ignore taps. The id is passed under the "article_id" extra.
            val aid = data?.aid ?: return@setOnClickListener
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).putExtra("article_id", aid))
        }
    }

    override fun setData(data: FeedItem?) {
        super.setData(data)
        binding.tvTitle.text = data?.title
        binding.tvColumnName.text = data?.vip_column_info?.name
        // The image view is hidden when there is no picture path. The loader is still called with
        // that path.
        binding.ivImage.visibility = if (data?.pic_path.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.display(context, binding.ivImage, data?.pic_path)
    }
}
