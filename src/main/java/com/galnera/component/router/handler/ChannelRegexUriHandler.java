/*
 * Opens the channel named by a link, either by switching the main screen's tab or by launching a
 * channel page. The id in the last path segment is checked first. The channel list is then read
 * from NewsTabDataRepo. When it holds nothing beyond a single type-0 tab, it is fetched from the
 * server and the page is opened in the fetch callback. A channel that cannot be found falls back
 * to the unmatched-link flow.
 */
package com.galnera.component.router.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.channel.ChannelActivity;
import com.galnera.module.news.NewsTabDataRepo;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.HXChannelUtils;
import com.galnera.utils.UMEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelRegexUriHandler extends DefaultRegexUriHandler {

    /**
     * Sentinel that getId returns for an empty or unparsable id.
     */
    private static final int INVALID_CHANNEL_ID = -1;

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // Captured here so the deferred callback sees the same URL.
        String url = navigation.getUri().toString();
        /* 链接中的频道ID无效则走未匹配流程 */
        int id = getId(RouterUtils.getRegexId(navigation.getUri().getLastPathSegment()));
        if (id == INVALID_CHANNEL_ID) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }

        List<ChannelTab> data = NewsTabDataRepo.getInstance().getNewsTabData();
        if (!isEmptyExceptRecommendTab(data)) {
            startChannelPage(context, navigation, url);
        } else {
            // startChannelPage runs only when the fetch invokes this callback, so the launch can
            // happen after handleUriInternal has returned.
            NewsTabDataRepo
                    .getInstance()
                    .fetchNewsTabDataFromServer(null, () -> {
                        startChannelPage(context, navigation, url);
                    });
        }
    }

    private void startChannelPage(Context context, Navigation navigation, String url) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        // A channel that matches a main-screen tab clears back to the main screen and posts a
        // switch_channel_tab event with the id taken from the URL. No separate channel page is
        // opened in that case.
        if (HXChannelUtils.isClickChannelSameAsMainTab(url)) {
            ProMainActivity.launchActivityClearTop(context);
            Activity activity = ActivityUtils.getActivityByContext(context);
            // The exit animation is applied only when the context resolves to a live Activity.
            if (ActivityUtils.isActivityAlive(activity)) {
                activity.overridePendingTransition(0, R.anim.alpha_exit);
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_id", HXChannelUtils.getChannelIdByRouter(url));
            EventBus.getDefault().post(new Event("com.galnera.action.switch_channel_tab", bundle));
        } else {
            UMEvent.eventMap(context, "app_article_content", "点击专题标签进入频道");
            int tabId = getId(id);
            ChannelTab channelTab = getChannelTabById(tabId);
            // The id is parsed again and looked up across all tab data. If no tab is found, the
            // unmatched flow runs.
            if (channelTab != null) {
                ChannelActivity.launchActivity(context, channelTab, navigation.getFlags());
            } else {
                navigation.jumpToUnmatchedUriFlow();
            }
        }
    }

    private ChannelTab getChannelTabById(int id) {
        return NewsTabDataRepo.getInstance().getChannelTabByIdFromAllData(id);
    }

    /**
     * 频道为空，除“推荐”
     */
    private boolean isEmptyExceptRecommendTab(List<ChannelTab> channelTabs) {
        if (ObjectUtils.isEmpty(channelTabs)) {
            return true;
        }
        if (channelTabs.size() > 1) {
            return false;
        }
        ChannelTab channelTab = channelTabs.get(0);
        if (channelTab == null) {
            return true;
        }
        return channelTab.getChannelType() == 0;
    }


    /**
     * For example, "12" gives 12 and "abc" makes parseInt throw, giving -1. A null or empty id
     * gives -1 without parsing.
     */
    private int getId(String id) {
        try {
            return ObjectUtils.isEmpty(id) ? INVALID_CHANNEL_ID : Integer.parseInt(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return INVALID_CHANNEL_ID;
    }
}
