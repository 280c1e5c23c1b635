/*
 * Renders a feed article row with a 70dp cover that has rounded corners. The column-name label can
 * show the item's date instead, and it lines up with the play view for audio items. openColumn
 * runs the initTimeView hook, which is empty here for subclasses, before the parent logic.
 * updateColumnName reads the bound data item.
 */
package com.galnera.pro.module.columnarticle

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.galnera.R
import com.galnera.common.ImageUrlBuilder
import com.galnera.component.net.model.FeedItem
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.base.ProDetailUtils
import com.galnera.utils.CommonUtils
import com.galnera.utils.dpToPx

open class CommonArticleViewHolderSince264<T : FeedItem>(view: View, private val showTime: Boolean = true) : CommonArticleViewHolder<T>(view) {

    override fun openColumn() {
        // The hook runs before the parent's openColumn.
        initTimeView()
        super.openColumn()
    }

    override fun loadCover(item: FeedItem) {
        // The same dp value sets both width and height of the requested interlaced image.
        // override(SIZE_ORIGINAL) tells Glide to load the fetched bitmap at its full size instead
        // of scaling it to the view.
        val dpSize = 70
        GlideHelper.withContext(context).load(
            ImageUrlBuilder.buildInterlacedUrl(item.picturePath, dpToPx(dpSize),
                dpToPx(dpSize)
            )
        )
            .placeholder(ProDetailUtils.getDefaultTextColor())
            .error(ProDetailUtils.getPanelBackgroundColor())
            .transform(RoundedCorners(dpToPx(4)))
            .override(Target.SIZE_ORIGINAL)
            .into(mImageIv)
    }

    /**
     * This is an empty hook for subclasses to prepare a time view.
     */
    open fun initTimeView() {
    }

    // Shows the time instead of the column name and aligns the label with the play button for audio items
    override fun updateColumnName() {
        val columnNameTv = mColumnNameTv ?: return
        // When showTime is false the existing label text is kept, but the alignment below still
        // applies.
        if (showTime) {
            columnNameTv.text = CommonUtils.formatDateShort(data.timestamp)
        }
        val layoutParams = columnNameTv.layoutParams
        // The alignment is only adjusted when the label sits inside a ConstraintLayout.
        if (layoutParams !is ConstraintLayout.LayoutParams) return
        val item = data
        if (item.isAudio) {
            layoutParams.topToTop = R.id.play_view
            layoutParams.bottomToBottom = R.id.play_view
        } else {
            // -1 is ConstraintLayout's UNSET and 0 is PARENT_ID, so non-audio items drop the top
            // constraint and pin the label's bottom to the parent.
            layoutParams.topToTop = -1
            layoutParams.bottomToBottom = 0
        }
    }
}
