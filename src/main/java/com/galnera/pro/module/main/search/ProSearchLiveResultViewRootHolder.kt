/*
 * Reuses the ProDeepRecommendLiveChildViewHolder4 binding for live search rows, then adds 24dp
 * horizontal padding and rewrites search highlight markup in the title. When padding is not
 * applied, setData returns before the title step, so tvTitle keeps whatever super.setData put
 * there. A title with both <em> and </em> has those tags swapped for trimmed string resources and
 * is parsed as legacy HTML. Any other title is set as plain text.
 */
package com.galnera.pro.module.main.search

import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.module.moment.live.model.LiveInfo
import com.galnera.pro.module.main.deep.live.ProDeepRecommendLiveChildViewHolder4

class ProSearchLiveResultViewRootHolder(
    viewBinding: androidx.viewbinding.ViewBinding
) : ProDeepRecommendLiveChildViewHolder4(viewBinding) {

    override fun setData(item: LiveInfo) {
        super.setData(item)
        val spacing = ConvertUtils.dp2px(24f)
        when {
            // With the flag set, padding is always applied. Otherwise it needs an owner adapter
            // whose data is not empty.
            arguments.getBoolean("com.galnera.arg_boolean") -> {
                 // Top and bottom padding are set to 0, replacing any vertical padding from the
                 // layout.
                 itemView.setPadding(spacing, 0, spacing, 0)
            }
            else -> {
                // Returning here also skips the title rewrite below.
                val adapter = ownerAdapter ?: return
                if (ObjectUtils.isEmpty(adapter.getData())) {
                    return
                }
                itemView.setPadding(spacing, 0, spacing, 0)
            }
        }
        // Both tags must appear; a title with only one of them is shown as plain text with the tag
        // visible.
        if (ObjectUtils.isNotEmpty(item.title) && item.title.contains("<em>") && item.title.contains("</em>")) {
            // Swap the <em> highlight tags for the styled font labels before rendering as HTML
            val style = context.getString(R.string.pro_search_font_label_start).trim { it <= ' ' }
            val styleEnd = context.getString(R.string.pro_search_font_label_end).trim { it <= ' ' }
            viewBinding.tvTitle.text =
                HtmlCompat.fromHtml(
                    item.title.replace("<em>".toRegex(), style)
                        .replace("</em>".toRegex(), styleEnd),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        } else {
            viewBinding.tvTitle.text = item.title
        }
    }

}
