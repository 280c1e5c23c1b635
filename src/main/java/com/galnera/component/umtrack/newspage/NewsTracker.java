package com.galnera.component.umtrack.newspage;

import com.galnera.component.umtrack.base.BaseUMTracker;

/**
 * Umeng events of the news page and its channel menu: one event id, the action as its label.
 */
public class NewsTracker extends BaseUMTracker {

    private static final String EVENT_ID = "news_page";
    private static final NewsTracker INSTANCE = new NewsTracker();

    public static NewsTracker getInstance() {
        return INSTANCE;
    }

    public void clickSlideChannelId(String channelId) {
        track(EVENT_ID, "slide_channel_" + channelId);
    }

    public void clickSlideChannelNumber(String channelId) {
        track(EVENT_ID, "slide_channel_click");
    }

    public void topClickAgeNumber() {
        track(EVENT_ID, "top_click_age");
    }

    public void topClickCarNumber() {
        track(EVENT_ID, "top_click_car");
    }

    public void topClickRecommendNumber() {
        track(EVENT_ID, "top_click_recommend");
    }
}
