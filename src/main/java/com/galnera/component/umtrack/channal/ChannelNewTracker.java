/*
 * Every public method sends one label under the same event id through the inherited track call.
 * Callers reach it through a singleton that is created eagerly.
 */
package com.galnera.component.umtrack.channal;

import com.galnera.component.umtrack.base.BaseUMTracker;

/**
 * Umeng events of the news channel pages: one event id, the action as its label.
 */
public class ChannelNewTracker extends BaseUMTracker {

    private static final String EVENT_ID = "news_channel";
    /**
     * The instance is created at class load, so getInstance never returns null and needs no
     * locking.
     */
    private static final ChannelNewTracker INSTANCE = new ChannelNewTracker();

    public static ChannelNewTracker getInstance() {
        return INSTANCE;
    }

    public void channelPageStayTime() {
        track(EVENT_ID, "page_stay");
    }

    public void clickArticleIdNum(String aid) {
        // The article id is appended to the label, so each article gets its own label; a null aid
        // appends the text null.
        track(EVENT_ID, "click_article_" + aid);
    }

    public void clickArticleNum() {
        // Counts article clicks without the id, alongside clickArticleIdNum.
        track(EVENT_ID, "click_article");
    }

    public void clickCorpusMoreNum() {
        track(EVENT_ID, "click_corpus_more");
    }

    public void clickCorpusNum() {
        track(EVENT_ID, "click_corpus");
    }

    public void clickExtraMoreToDetailNum() {
        track(EVENT_ID, "click_extra_more");
    }

    public void clickExtraToDetailNum() {
        track(EVENT_ID, "click_extra");
    }

    public void clickFocalImage1Num() {
        // The three focal image methods differ only in the numeric suffix of their label.
        track(EVENT_ID, "click_focal_image_1");
    }

    public void clickFocalImage2Num() {
        track(EVENT_ID, "click_focal_image_2");
    }

    public void clickFocalImage3Num() {
        track(EVENT_ID, "click_focal_image_3");
    }

    public void clickTimelineMoreNum() {
        track(EVENT_ID, "click_timeline_more");
    }

    public void clickTimelineToDetailNum() {
        track(EVENT_ID, "click_timeline");
    }
}
