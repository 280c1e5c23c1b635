/*
 * Row holder for the subscription article list that reuses the shared article row logic of
 * CommonArticleViewHolderSince264 and adds click tracking and row spacing. Opening an article and
 * preparing audio playback each report one EventTracker event and one moduleClick log to
 * HaUploader, built from the bound item's article id. The play log also carries the item's audio
 * id. Bottom spacing depends on whether the bound item is audio, and the top spacing is raised
 * only for the first adapter position.
 */
package com.galnera.pro.module.main.deep.column_v2;

import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.columnarticle.CommonArticleViewHolderSince264;

import app.tracking2.EventTracker;

public class ProSubscribeArticleListViewHolder extends CommonArticleViewHolderSince264<FeedItem> {

    public ProSubscribeArticleListViewHolder(View itemView) {
        super(itemView, true);
    }

    @Override
    protected void openArticleDetail() {
        // The detail screen is opened before tracking, and any exception while building or sending
        // the logs is caught and printed, so a tracking failure never breaks the click.
        super.openArticleDetail();
        try {
            EventTracker.trackEvent("miaotou_deep_subscription", "单篇内容点击");

            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "43f439b6fd0cbfdca31d2b51ea8c68a8")
                    .addCustomParam("aid", data.getArticleId())
                    .addCustomParam("page_position", "单篇内容")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayPrepare() {
        try {
            EventTracker.trackEvent("miaotou_deep_subscription", "单篇内容播放功能点击");

            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("tracking_id", "ce81c83459d4608ff63ae94ad8c5e805")
                    .addCustomParam("aid", data.getArticleId())
                    .addCustomParam("audio_id", data.audio_info.audio_id)
                    .addCustomParam("page_position", "单篇内容播放功能")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPaddingBottom() {
        // Audio rows use 17 and other rows 20, passed through ConvertUtils.dp2px.
        return ConvertUtils.dp2px(data.isAudio() ? 17F : 20F);
    }

    @Override
    public int getPaddingTop() {
        // Only the first row is given 16 dp above it; every later row keeps the superclass value.
        if (getAdapterPosition() == 0) {
            return ConvertUtils.dp2px(16F);
        }
        return super.getPaddingTop();
    }
}
