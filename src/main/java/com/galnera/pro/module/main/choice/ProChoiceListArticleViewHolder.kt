/*
 * Displays one article row in the choice list, built on CommonArticleViewHolder with FeedItem
 * data. Thumbnails get 4 dp rounded corners. A tap opens ArticleDetailActivity with the article id
 * and then logs a click. onPlayPrepare logs a click only for audio items. Top padding is 0 for the
 * first adapter position, and bottom padding depends on whether the item is audio and whether it
 * is the last row. Every log upload sits in its own try/catch, so tracking errors are printed and
 * never propagate.
 */
package com.galnera.pro.module.main.choice

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.Transformation
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.FeedItem
import com.galnera.pro.module.columnarticle.CommonArticleViewHolder
import com.galnera.ui.activity.ArticleDetailActivity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ProChoiceListArticleViewHolder(view: View?) : CommonArticleViewHolder<FeedItem>(view) {

    /**
     * Rounded corners with radius ConvertUtils.dp2px(4f) and a margin of 0.
     */
    override fun getImageTransform(): Transformation<Bitmap> = RoundedCornersTransformation(
        ConvertUtils.dp2px(4f),
        0
    )

    override fun openArticleDetail() {
        // Without bound data, the tap neither opens a page nor logs anything.
        if (data == null) {
            return;
        }
        val intent = Intent(context, ArticleDetailActivity::class.java)
        intent.putExtra("article_id", data!!.articleId)
        intent.putExtra("com.galnera.arg_from", 0)
        // The activity starts before the log is built, so a failure in the try block below cannot
        // block navigation.
        context.startActivity(intent)

        //tracking_id: 2f51859b83099e14030d9bb6f14c2ca4
        try {
            HaUploader.addLog(
                LogBuilderFactory.create().from(context)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("aid", data!!.articleId)
                    .addCustomParam("audio_id", data!!.audio_info?.audio_id)
                    .addCustomParam("column_id", data!!.columnId)
                    .addCustomParam("page_position", "最新专栏_单篇内容")
                    .addCustomParam("tracking_id", "2f51859b83099e14030d9bb6f14c2ca4")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlayPrepare() {
        try {
            // When data is unset or the item is not audio, nothing is logged.
            if (data != null && data!!.isAudio) {
                //tracking_id: d38aab3c833d2b2b3db099d60cdbab6c
                HaUploader.addLog(
                    LogBuilderFactory.create().from(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("aid", data!!.articleId)
                        .addCustomParam("audio_id", data!!.audio_info.audio_id)
                        .addCustomParam("column_id", data!!.columnId)
                        .addCustomParam("page_position", "最新专栏_音频播放按钮")
                        .addCustomParam("tracking_id", "d38aab3c833d2b2b3db099d60cdbab6c")
                        .build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bottom padding is 9 for audio and 12 otherwise. The last row gets 12 more: 21 for audio, 24
     * otherwise. If ownerAdapter is null or the ObjectUtils.isNotEmpty check on getData() fails, the non-last values always
     * apply. Every value goes through ConvertUtils.dp2px.
     */
    override fun getPaddingBottom(): Int {
        // Every branch reads data!!, so data must be bound before the padding is requested. For
        // example, with 5 items a non-audio row at adapterPosition 4 gets dp2px(24f), while the
        // same row at position 3 gets dp2px(12f).
        return ConvertUtils.dp2px(
            if (ownerAdapter == null || !ObjectUtils.isNotEmpty(ownerAdapter!!.getData()))
                if (data!!.isAudio) 9f
                else 12f
            else {
                // The last row is found by comparing adapterPosition with getData().size - 1.
                if (adapterPosition == ownerAdapter!!.getData().size - 1) {
                    if (data!!.isAudio) 21f
                    else 24f
                } else {
                    if (data!!.isAudio) 9f
                    else 12f
                }
            }
        )
    }

    override fun getPaddingTop(): Int {
        // Only the row at adapterPosition 0 drops its top padding; every other row keeps the base
        // class value.
        return if (adapterPosition == 0) {
            0
        } else {
            super.getPaddingTop()
        }
    }
}
