/*
 * Records a tap on a recommended search article in two ways. For sub types 5, 12 and 13 it first
 * sends a named "search" event through EventTracker. Every non-null article then gets a
 * "moduleClick" log, built with LogBuilderFactory and handed to HaUploader. The class holds no
 * state, and create() just returns a new instance.
 */
package com.galnera.pro.module.main.search

import android.content.Context
import com.galnera.common.SearchArticle
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import app.tracking2.EventTracker

class SearchResultTracker {

    companion object {

        fun create(): SearchResultTracker {
            return SearchResultTracker()
        }
    }

    /**
     * A null article returns before anything is logged. Any exception while building or uploading
     * is caught and printed, so a failed report never reaches the caller.
     */
    fun trackArticleClick(context: Context, article: SearchArticle?) {
        article ?: return
        try {
            // Other sub_type values send no EventTracker event but still get the moduleClick log
            // below.
            when (article.sub_type) {
                5 -> {
                    EventTracker.onEvent("search", "搜索空页面--推荐--投研点击")
                }

                12 -> {
                    EventTracker.onEvent("search", "搜索空页面--推荐-专栏文章点击")
                }

                13 -> {
                    EventTracker.onEvent("search", "搜索空页面--推荐--每日精选文章点击")
                }
            }
            val eventBuilder = LogBuilderFactory.create().from(context).setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("tracking_id", "2b2059c600083fbeb70a29bc51f5c79b")
                .addCustomParam("page_position", "推荐内容点击")
            // Sub type 5 sends the article id under "research_id"; every other sub type sends it
            // under "aid".
            eventBuilder.addCustomParam(if (article.sub_type == 5) "research_id" else "aid", article.articleId)
            // Only the first vip_column entry is read, and column_id is added only when that entry
            // and its id are both non-null.
            article.vip_column?.getOrNull(0)?.let { col ->
                col.id?.let {
                    eventBuilder.addCustomParam("column_id", it)
                }
            }
            HaUploader.addLog(eventBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
