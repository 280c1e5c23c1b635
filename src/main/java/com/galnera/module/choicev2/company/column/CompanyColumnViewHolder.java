/*
 * Article row for the company column list that opens the article on tap and sends analytics logs
 * through HaUploader and EventTracker. openArticleDetail picks the detail entry point and the
 * tracking branch from the holder's arguments, then sets the title's alpha. The other overrides
 * log audio-play and column events and supply the row padding. Each HaUploader call sits in its
 * own try/catch that prints and drops the exception, so a failing log call does not stop the rest
 * of the method.
 */
package com.galnera.module.choicev2.company.column;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.company.CompanyDetailFragment;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.columnarticle.CommonArticleViewHolderSince264;
import com.galnera.pro.module.main.search.ProSearchFragmentRefresher;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;

import app.tracking2.EventTracker;

public class CompanyColumnViewHolder extends CommonArticleViewHolderSince264<FeedItem> {

    public CompanyColumnViewHolder(View itemView) {
        super(itemView, false);
    }

    @Override
    protected void openArticleDetail() {
        // Returns early when there is no data or when ActivityUtils.isActivityAlive rejects the context.
        if (data == null || !ActivityUtils.isActivityAlive(context)) {
            return;
        }
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
        // Rows whose arguments carry CompanyColumnFragment's class name open with
        // startArticleWithFrom and the value 12; all others use startArticle.
        if (TextUtils.equals(
                CompanyColumnFragment.class.getName(),
                getArguments().getString("com.galnera.arg_class_name")
        )) {
            ArticleDetailActivity.startArticleWithFrom(activity, data.aid, 12);
        } else {
            ArticleDetailActivity.startArticle(activity, data.aid);
        }
        ProSearchFragmentRefresher.create().refreshFragment();
        // A missing origin reads as getInt's default 0, which takes the else branch.
        if (getArguments().getInt("com.galnera.arg_origin") == 8300) {
            trackNewsCardListClick();
            EventTracker.trackEvent("share_details", "“每个新闻”列表card，点击次数（浏览次数）");
        } else {
            trackNewsCardClick();
            EventTracker.trackEvent("optional_news", "“每个新闻card”点击次数（浏览次数）");
        }
        // The alpha is whatever ProDetailUtils returns for the true state, applied to the title
        // only.
        ViewUtils2.setAlphaAll(ProDetailUtils.getAlphaForState(true), mTitleTv);
    }

    @Override
    public void onPlayPrepare() {
        try {
            // audio_id is sent as null when the item has no audio_info.
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("audio_id", data.audio_info == null ? null : data.audio_info.getId())
                    .addCustomParam("page_position", "音频播放按钮")
                    .addCustomParam("tracking_id", "fd3d1481c63ddd8a9494f2fea56c6361")
                    .addCustomParam("tab_name", "专栏")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initTimeView() {
        try {
            // The log is sent only when the row sits inside a CompanyDetailFragment, whose company
            // symbol fills stock_code.
            CompanyDetailFragment fragment = FragmentUtils.findParentFragment(
                    getContext(),
                    CompanyDetailFragment.class
            );
            if (fragment == null) {
                return;
            }
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("column_id", data.getColumnId())
                    .addCustomParam("aid", data.getArticleId())
                    .addCustomParam("stock_code", fragment.getCompanySymbol())
                    .addCustomParam("page_position", "专栏文章对应专栏")
                    .addCustomParam("tracking_id", "3a74de5829a08929a00166cede4d1d3c")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackNewsCardListClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("news_card_list_click")
                    .addCustomParam("news_id", data.aid)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackNewsCardClick() {
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("news_card_click")
                    .addCustomParam("news_id", data.aid)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in a separate try from the first log, so a failure there still lets this
        // moduleClick log go out.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "个股详情_专栏tab_内容点击")
                    .addCustomParam("aid", getData().aid)
                    .addCustomParam("subscribe", String.valueOf(getAdapterPosition() + 1))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPaddingTop() {
        return ConvertUtils.dp2px(20.0F);
    }

    @Override
    public int getPaddingBottom() {
        // Audio rows get 17dp of bottom padding instead of 20dp; dp2px converts the value to
        // pixels for the screen density.
        return ConvertUtils.dp2px(data.isAudio() ? 17.0F : 20.0F);
    }
}
