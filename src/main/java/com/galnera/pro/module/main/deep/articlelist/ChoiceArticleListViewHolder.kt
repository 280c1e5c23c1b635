/*
 * Shows one article in the column update feed, adding tracking on top of the shared article
 * holder's behaviour. Opening an article and starting audio each first run the base action, then
 * send one event-tracker event and one moduleClick log built with the holder's context, carrying
 * the column id and article id. Top and bottom padding are fixed per item type.
 */
package com.galnera.pro.module.main.deep.articlelist

import android.view.View
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.FeedItem
import com.galnera.pro.module.columnarticle.CommonArticleViewHolderSince264
import com.galnera.utils.dpToPx
import app.tracking2.EventTracker

class ChoiceArticleListViewHolder(view: View) : CommonArticleViewHolderSince264<FeedItem>(view, false) {

    override fun openArticleDetail() {
        super.openArticleDetail()
        // Runs after the article has already opened, so any failure while building the logs, such
        // as reading the item's fields, is only printed and the click still completes.
        try {
            EventTracker.onEvent("miaotou_column_feedlist", "专栏更新流点击")
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "2273506a39dca61934fbfc9b9f2c0ec1")
                    .addCustomParam("column_id", data.getColumnId())
                    .addCustomParam("aid", data.getArticleId())
                    .addCustomParam("page_position", "专栏更新流点击")
                    .build())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getPaddingTop(): Int {
        return 20.dpToPx()
    }

    override fun getPaddingBottom(): Int {
        // Audio items get 17dp of bottom padding, and all other items get 20dp.
        return (if (data.isAudio) 17 else 20).dpToPx()
    }

    override fun onPlayPrepare() {
        super.onPlayPrepare()
        // Any exception here, including one from reading the audio id, is printed and ignored
        // after playback preparation has already run.
        try {
            EventTracker.onEvent("miaotou_column_feedlist", "专栏更新流播放功能点击")
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "e4bb998056d1fe2ee27f7cd4176e2345")
                    .addCustomParam("column_id", data.getColumnId())
                    .addCustomParam("aid", data.getArticleId())
                    .addCustomParam("audio_id", data.audio_info.audio_id)
                    .addCustomParam("page_position", "专栏更新流播放器点击")
                    .build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
