/*
 * Binds a SearchBanner to a card whose image is sized from the screen width, and turns taps on the
 * whole item into navigation plus analytics. setData stores the item through the base class and
 * loads the picture through ImageLoader.displayBlurred, using a URL built for the computed card
 * size. The click handler is registered once in init and reads the currently bound data at tap
 * time, so a rebound holder needs no new subscription. Tracking runs after routing.
 */
package com.galnera.pro.module.main.search

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.galnera.R
import com.galnera.common.ImageUrlBuilder
import com.galnera.common.SearchBanner
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.lib.base.imageloader.ImageLoader
import com.galnera.utils.bindView
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.ViewClickUtils
import app.router.WebPageRouter
import app.tracking2.EventTracker

class ProSearchBannerChildViewHolder(
    view: View
) : BaseAdvancedViewHolder<SearchBanner>(view) {

    companion object {
        /**
         * Together with DESIGN_HEIGHT this fixes the card's 327:86 aspect ratio, which setData
         * uses to derive the image height from the available width.
         */
        const val DESIGN_WIDTH = 327f
        const val DESIGN_HEIGHT = 86f
    }

    private val ivImage by bindView<ImageView>(R.id.iv_image)

    init {
        ViewClickUtils.clicks(itemView)
            .subscribeNext {
                data?.let {
                    WebPageRouter.openNativeOrWeb(
                        context,
                        it.url,
                        it.title,
                        it.mini_program_id,
                        it.mini_program_path
                    )
                }
                // Runs even when no item is bound; trackBannerClick then returns early without
                // logging.
                trackBannerClick()
            }
    }

    fun trackBannerClick() {
        // Any exception while building or sending the log is caught and printed, so a tracking
        // failure cannot escape the click handler.
        try {
            if (data == null) {
                return
            }
            EventTracker.onEvent("search", "搜索空页面Banner点击")

            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "2bbafd882f382c59da2fbf47ef51a333")
                    .addCustomParam("page_position", "banner位")
                    .addCustomParam("url", data?.url)
                    .addCustomParam("subscribe", (adapterPosition + 1).toString())
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setData(item: SearchBanner) {
        super.setData(item)
        // Example: a 1080px screen where dp2px(48f) is 144px gives maxWidth 936, and 936 * 86 /
        // 327 = 246.16, truncated to a maxHeight of 246.
        val maxWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
        val maxHeight = (maxWidth * DESIGN_HEIGHT / DESIGN_WIDTH).toInt()
        ImageLoader.displayBlurred(
            context,
            ivImage,
            ImageUrlBuilder.buildInterlacedUrl(item.pic_path, maxWidth, maxHeight)
        )
    }
}
