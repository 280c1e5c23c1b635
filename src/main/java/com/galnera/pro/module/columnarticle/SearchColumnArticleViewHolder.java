/*
 * Binds a SearchArticle into the shared 264 article row for search results, overriding its padding
 * and click behavior. An article click closes the soft keyboard when the row sits in
 * ProSearchActivity, routes to the article's route_url, records the click with SearchResultTracker
 * and then restyles the title. The play-prepare and time-view hooks each only upload a moduleClick
 * analytics log and swallow any exception.
 */
package com.galnera.pro.module.columnarticle;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.common.SearchArticle;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.module.main.search.SearchResultTracker;
import com.galnera.utils.ViewUtils2;

import app.router.WebPageRouter;

/**
 * 搜索专栏文章 ViewHolder
 */
public class SearchColumnArticleViewHolder extends CommonArticleViewHolderSince264<SearchArticle> {

    public SearchColumnArticleViewHolder(View itemView) {
        super(itemView, false);
    }

    @Override
    public int getPaddingBottom() {
        // Audio items get no bottom padding; all other items get ConvertUtils.dp2px(3.0F).
        return data.isAudio() ? 0 : ConvertUtils.dp2px(3.0F);
    }

    @Override
    public int getPaddingTop() {
        // No search row gets top padding, audio or not.
        return 0;
    }

    @Override
    public void openArticleDetail() {
        // The keyboard step runs before routing, and only when the item sits in ProSearchActivity
        // and KeyboardUtils.isSoftInputVisible(activity) holds.
        Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
        if (activity instanceof ProSearchActivity && KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
        WebPageRouter.openUrl(context, data.getRoute_url());
        SearchResultTracker.Companion.create().trackArticleClick(context, data);
        // Applies the alpha that ProDetailUtils gives for state true to the title view, after the
        // click has been routed and tracked.
        ViewUtils2.setAlphaAll(ProDetailUtils.getAlphaForState(true), mTitleTv);
    }

    @Override
    public void onPlayPrepare() {
        // Errors while building or uploading the log are printed and swallowed, so they do not
        // reach the caller.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("audio_id", null == data.audio_info ? null : data.audio_info.getId())
                    .addCustomParam("page_position", "音频播放按钮")
                    .addCustomParam("location", "默认推荐")
                    .addCustomParam("tracking_id", "229949d6e3462a4f0e3e007395a82509")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initTimeView() {
        // Only logs a moduleClick carrying the article id and column id; exceptions are printed
        // and swallowed.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("aid", data.getArticleId())
                    .addCustomParam("column_id", data.getColumnId())
                    .addCustomParam("page_position", "专栏文章对应专栏")
                    .addCustomParam("tracking_id", "d73664bc0967f7b500831de6426aa06f")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
