/*
 * Opens an article's detail screen when its row is tapped, and logs analytics events for that tap
 * and for audio playback preparation. Both callbacks read the SearchArticle bound in the base
 * holder. Each event carries the detailId of the enclosing ProChoiceDetailFragment when one is
 * found. Logging runs inside try/catch, so a failure while building or sending an event only
 * prints a stack trace.
 */
package com.galnera.pro.module.main.choice.detail

import android.content.Intent
import android.view.View
import com.galnera.common.SearchArticle
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.pro.module.columnarticle.CommonArticleViewHolderSince264
import com.galnera.ui.activity.ArticleDetailActivity
import com.galnera.utils.FragmentUtils

class ProChoiceDetailArticleViewHolder(val view: View) : CommonArticleViewHolderSince264<SearchArticle>(view, false) {

    override fun openArticleDetail() {
        // With nothing bound yet, neither navigation nor logging happens.
        data ?: return
        val intent = Intent(context, ArticleDetailActivity::class.java)
        intent.putExtra("article_id", data!!.articleId)
        intent.putExtra("com.galnera.arg_from", 0)
        context.startActivity(intent)
        // The row is marked read right after the detail activity is launched and before the click
        // event is logged.
        setReadStatus(true)
        //点击
        try {
            HaUploader.addLog(
                LogBuilderFactory.create()
                    .from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("aid", data!!.articleId)
                    .addCustomParam("audio_id", data!!.audio_info?.audio_id)
                    .addCustomParam("column_id", data!!.columnId)
                    .addCustomParam("fine_editing_id", FragmentUtils.findFragment(context, ProChoiceDetailFragment::class.java)?.detailId)
                    .addCustomParam("page_position", "最新专栏_单篇内容")
                    .addCustomParam("tracking_id", "ec3c28c0ec7942a7d566f6138a5b63c3")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlayPrepare() {
        try {
            // Only audio articles log playback preparation; for other articles no event is sent.
            if (data != null && data!!.isAudio()) {
                HaUploader.addLog(
                    LogBuilderFactory.create()
                        .from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("aid", data!!.articleId)
                        .addCustomParam("audio_id", data!!.audio_info.audio_id)
                        .addCustomParam("column_id", data!!.columnId)
                        .addCustomParam("fine_editing_id", FragmentUtils.findFragment(context, ProChoiceDetailFragment::class.java)?.detailId)
                        .addCustomParam("page_position", "最新专栏_音频播放按钮")
                        .addCustomParam("tracking_id", "eae43d22829d1c6e380ee8a4a3acf7bc")
                        .build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
