/*
 * Binds a ChoiceColumn search result to a list row and opens the column when the row is tapped.
 * setData loads a blurred 75dp by 100dp cover and writes the name through highlightKeyword. It
 * also shows the first tag when there is one. The click handler set up in init reads the bound
 * data, so it acts only once an item is present. It hides the keyboard inside ProSearchActivity
 * and picks the destination from the subscription state. Finally it asks
 * ProSearchFragmentRefresher to refresh.
 */
package com.galnera.pro.module.main.search

import android.view.View
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemSearchColumnBinding
import com.galnera.lib.base.imageloader.DisplayOptions
import com.galnera.lib.base.imageloader.ImageLoader
import com.galnera.module.choicev2.main.bean.ChoiceColumn
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity
import com.galnera.ui.activity.ColumnIntroduceActivity
import com.galnera.utils.NumberParser
import com.galnera.utils.click

class ViewHolder constructor(viewBinding: ProListItemSearchColumnBinding)
    : BaseVBViewHolder<ChoiceColumn, ProListItemSearchColumnBinding>(
    viewBinding
) {

    init {
        viewBinding.root.click {
            data?.let {
                // The keyboard is hidden only when the row sits in ProSearchActivity and the soft
                // input is showing.
                val activity = ActivityUtils.getActivityByContext(itemView.getContext())
                if (activity is ProSearchActivity) {
                    activity.let {
                        if (KeyboardUtils.isSoftInputVisible(it)) {
                            KeyboardUtils.hideSoftInput(it)
                        }
                    }
                }
                // The parsed type is used only by the introduction screen branch.
                val columnType = NumberParser.parseInt(it.type)
                // Only an explicit true opens the article list; a null buy status or false opens
                // the introduction page instead.
                if (it.user_buy_status?.isSubscribed == true) {
                    ProColumnArticleListActivity.start(context, it.id, it.short_name)
                } else {
                    context.startActivity(ColumnIntroduceActivity.createIntent(context, it.id, columnType, null))
                }
                ProSearchFragmentRefresher.create().refreshFragment()
            }
        }
    }

    override fun setData(item: ChoiceColumn?) {
        // super.setData runs before the null check; for a null item the views keep whatever they
        // showed before.
        super.setData(item)
        item ?: return
        with(viewBinding) {
            val sizeDp75 = ConvertUtils.dp2px(75f)
            val sizeDp100 = ConvertUtils.dp2px(100f)
            // The pixel width and height go into the interlaced URL, and ProDetailUtils supplies
            // both the error value and the placeholder value.
            ImageLoader.displayBlurredWithOptions(context, ivImage, ImageUrlBuilder.buildInterlacedUrl(item.pic_path, sizeDp75, sizeDp100),
                DisplayOptions().apply { setErrorResId(ProDetailUtils.getPanelBackgroundColor()).setPlaceholderResId(ProDetailUtils.getDefaultTextColor()) })
            tvColumnName.text = highlightKeyword(item.short_name)
            // The label shows only when tag_list is non-empty and its first entry is non-empty;
            // otherwise it is GONE so it takes no space.
            if (ObjectUtils.isNotEmpty(item.tag_list) && ObjectUtils.isNotEmpty(item.tag_list[0])) {
                tvNewLabel.visibility = View.VISIBLE
                tvNewLabel.text = item.tag_list[0]
            } else {
                tvNewLabel.visibility = View.GONE
            }
        }
    }

    // Swaps the <em> markers of a search result for the highlight font tags and renders them as HTML.
    fun highlightKeyword(content: String): CharSequence? {
        // Both markers must be present; with one or none the text is returned as is, unparsed.
        // Every occurrence is swapped, after the resource tags are trimmed of spaces and control
        // characters. For example, "a<em>b</em>" becomes "a" + startTag + "b" + endTag before HTML
        // parsing.
        if (ObjectUtils.isNotEmpty(content) && content.contains("<em>") && content.contains("</em>")) {
            val startTag = context.getString(R.string.pro_search_font_label_start).trim { it <= ' ' }
            val endTag = context.getString(R.string.pro_search_font_label_end).trim { it <= ' ' }
            val newText = content.replace(Regex("<em>"), startTag)
                .replace(Regex("</em>"), endTag)
            return HtmlCompat.fromHtml(newText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        return content
    }
}
