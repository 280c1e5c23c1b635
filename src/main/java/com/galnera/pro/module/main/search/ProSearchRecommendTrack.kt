/*
 * Records analytics for a click on a recommended search item. track first sends a ProUmTracker
 * event whose label depends on sub_type, then builds a moduleClick log through HXLog and sends it
 * with HaAgent, carrying the page, the article id and, when present, a column id.
 */
package com.galnera.pro.module.main.search

import android.content.Context
import com.galnera.common.SearchArticle
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker

class ProSearchRecommendTrack() {

    fun track(context: Context, item: SearchArticle?) {
        // A null item sends no event at all.
        if (item == null) {
            return
        }
        try {
            // Only sub_type 13, 5 and 12 produce a ProUmTracker event; any other value skips it
            // but still reaches the moduleClick log below.
            when (item.sub_type) {
                13 -> ProUmTracker.track("search",
                        "搜索空页面--推荐--每日精选文章点击"
                )
                5 -> ProUmTracker.track("search",
                        "搜索空页面--推荐--投研点击"
                )
                12 -> {
                    ProUmTracker.track("search",
                            "搜索空页面--推荐-专栏文章点击"
                    )
                }
            }
            val builder = HXLog.builder()
                .attachPage(context)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("tracking_id", "2b2059c600083fbeb70a29bc51f5c79b")
                .addCustomParam("page_position", "推荐内容点击")
            // Type 5 reports its articleId under research_id and every other type under aid, so
            // one field feeds two keys.
            builder.addCustomParam(if (5 == item.sub_type) "research_id" else "aid",
                    item.articleId
            )

            // Only the first vip_column entry is read; a null or empty list, or a null id, leaves
            // column_id out.
            item.vip_column?.let {
                it.getOrNull(0)?.id?.let { columnId ->
                    builder.addCustomParam("column_id", columnId)
                }
            }
            HaAgent.onEvent(builder.build())
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    companion object {
        /**
         * Returns a new instance on each call; the class holds no fields.
         */
        fun newInstance(): ProSearchRecommendTrack {
            return ProSearchRecommendTrack()
        }
    }

}
