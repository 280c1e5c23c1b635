/*
 * Logs an analytics click event for an item tapped in the search results. It finds the search
 * screen by walking from the top activity to the fragment in its container, and then to the child
 * fragment currently shown. If any step is not of the expected type, it stops silently. The event
 * records the visible tab's title, the current search text, the item's one-based position, its id,
 * and a label chosen from the article type.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.galnera.R;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.pro.module.main.optional.IPageTitle;

public class ProSearchItemClickTrack {

    private ProSearchItemClickTrack() {
    }

    public static ProSearchItemClickTrack newInstance() {
        return new ProSearchItemClickTrack();
    }

    /**
     * The context is used only to tag the page in attachPage, while the label strings are read
     * from the top activity. For example, position 4 with articleType 38 sends subscribe as "5"
     * and content_type as the pro_search_news string.
     */
    public void track(Context context, int position, String contentId, int articleType) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (!(topActivity instanceof ProSearchActivity)) {
            return;
        }
        ProSearchActivity proSearchActivity = (ProSearchActivity) topActivity;
        Fragment fragment = proSearchActivity.getSupportFragmentManager().findFragmentById(proSearchActivity.getContainerId());
        if (!(fragment instanceof ProSearchFragment)) {
            return;
        }
        ProSearchFragment proSearchFragment = (ProSearchFragment) fragment;
        // The top-shown child must implement IPageTitle, because its title becomes page_position.
        Fragment topShowFragment = FragmentUtils.getTopShow(proSearchFragment.getChildFragmentManager());
        if (!(topShowFragment instanceof IPageTitle)) {
            return;
        }
        // Article types not listed below leave content_type null, and the event is still sent.
        String contentType = null;
        switch (articleType) {
            case 36:
                contentType = topActivity.getString(R.string.pro_search_choice);
                break;
            case 1:
                contentType = topActivity.getString(R.string.pro_search_deep);
                break;
            case 24:
                contentType = topActivity.getString(R.string.pro_live);
                break;
            case 38:
                contentType = topActivity.getString(R.string.pro_search_news);
                break;
            case 23:
                contentType = topActivity.getString(R.string.pro_search_stock);
                break;
            case 25:
                contentType = topActivity.getString(R.string.pro_optional_investment_research);
                break;
            default:
                break;
        }
        IPageTitle iPageTitle = (IPageTitle) topShowFragment;
        HaAgent.onEvent(
                HXLog
                        .builder()
                        .attachPage(context)
                        .setActionType(1)
                        .setEventName("moduleClick")
                        .addCustomParam("page_position", iPageTitle.getPageTitle()) //位置：父模块
                        .addCustomParam("content", proSearchFragment.mSearchEt.getText().toString()) //搜索词
                        .addCustomParam("subscribe", String.valueOf(position + 1))//内容的位置
                        .addCustomParam("content_id", contentId)//文章ID
                        .addCustomParam("content_type", contentType)//内容类型
                        .addCustomParam("tracking_id", "f215ed27eb197c65b79c5106e078c234")
                        .build()
        );
    }
}
