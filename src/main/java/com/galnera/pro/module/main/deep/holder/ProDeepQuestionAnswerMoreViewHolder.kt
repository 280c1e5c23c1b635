/*
 * Shows a footer row that opens the content aggregation list when tapped. The bound item is never
 * read here, and a debounced listener set once in init handles clicks. Each click first navigates,
 * then records a tracking event and a logged module-click event.
 */
package com.galnera.pro.module.main.deep.holder

import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProItemQuestionAnswerMoreBinding
import com.galnera.pro.module.contentaggregation.list.ProContentAggregationListActivity
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem
import com.galnera.utils.viewclicks.ViewClickUtils
import androidx.viewbinding.ViewBinding
import app.tracking2.EventTracker

class ProDeepQuestionAnswerMoreViewHolder(
    viewBinding: ViewBinding
) : BaseVBViewHolder<ProDeepMultiItem<String>, ProItemQuestionAnswerMoreBinding>(viewBinding) {

    init {
        ViewClickUtils.setDefaultDebouncedClickListener(itemView) {
            // Navigation and EventTracker.track run outside the try, so only an exception from
            // HaUploader logging is caught here.
            ProContentAggregationListActivity.start(context)
            EventTracker.track("miaotou_deep_recommend","关键回答，去广场查看更多回答")
            try {
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("tracking_id", "93a792ecb2dd9a404383ab3baebc8b28")
                        .addCustomParam("page_position", "关键回答_去广场看更多回答")
                        .build()
                )
            } catch (e: Exception) {
                // A caught logging exception is printed, and the screen opened above stays open.
                e.printStackTrace()
            }
        }
    }
}
