/*
 * Shows a column article in search results. It reuses the CommonArticleViewHolder layout and only
 * recolors the time text. It overrides detail opening, play-button logging and padding.
 * openArticleDetail hides the keyboard inside ProSearchActivity, starts ArticleDetailActivity,
 * refreshes the search fragment, and then records an event picked from the arg_class_name argument
 * plus a search click.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.model.FeedItem;
import com.galnera.pro.module.columnarticle.CommonArticleViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ColorUtils;

import app.tracking2.EventTracker;

public class ProSearchDeepArticleViewHolder extends CommonArticleViewHolder<FeedItem> {

    public ProSearchDeepArticleViewHolder(View view) {
        super(view);
    }

    @Override
    public void setData(FeedItem feedItem) {
        super.setData(feedItem);
        // The time color is set after super.setData, so it replaces whatever color the base class
        // applied.
        ColorUtils.setTextColor(mTimeTv, R.color.pro_color_5_dark);
    }

    @Override
    protected void openArticleDetail() {

        // 跳转到专栏文章详情页
        Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
        boolean needHideKeyBord = activity instanceof ProSearchActivity;
        if (needHideKeyBord) {
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }

        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("article_id", data.aid);
        intent.putExtra("com.galnera.arg_from", 11);
        getContext().startActivity(intent);

        ProSearchFragmentRefresher.create().refreshFragment();

        // ProSearchDeepFragment and ProSearchDeepResultViewHolder put their own class names here.
        // Any other value skips both EventTracker calls but still records trackClick.
        String className = getArguments().getString("com.galnera.arg_class_name");

        // 专栏 Tab 下的文章点击
        if (TextUtils.equals(ProSearchDeepFragment.class.getName(), className)) {
            EventTracker.onEvent("search", "专栏tab下的文章点击次数");
        } else if (TextUtils.equals(ProSearchDeepResultViewHolder.class.getName(), className)) {// 综合 Tab 下的专栏点击
            // 综合 tab 下点击深度文章的埋点
            EventTracker.onEvent("search", "综合tab下的深度点击次数");
        }

        // The article id and its column id are both reported with the click.
        ProSearchTracker.create().trackClick(context, ObjectType.ARTICLE, data.aid, data.getColumnId());

    }

    @Override
    public void onPlayPrepare() {

        // The log build and upload are wrapped so that a failure there is only printed and does
        // not stop playback preparation.
        try {
            // 播放按钮的埋点
            HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1).setEventName("moduleClick")
                    .addCustomParam("audio_id", data.audio_info == null ? null : data.audio_info.getId())
                    .addCustomParam("page_position", "音频播放按钮")
                    .addCustomParam("location", "搜索结果")
                    .addCustomParam("tracking_id", "229949d6e3462a4f0e3e007395a82509")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getPaddingBottom() {
        // Audio items get a 17dp bottom padding, and all others get 20dp.
        return data.isAudio() ? ConvertUtils.dp2px(17) : ConvertUtils.dp2px(20);
    }

    @Override
    public int getPaddingTop() {
        // Example: the row at position 0 gets no top padding, while position 3 gets 20dp.
        int adapterPosition = getAdapterPosition();
        return adapterPosition == 0 ? 0 : ConvertUtils.dp2px(20);
    }
}
