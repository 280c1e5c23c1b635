package com.galnera.component.analytics;

import com.galnera.component.net.model.ArticleContent;

/**
 * Umeng event ids of the article pages.
 */
public class UA {

    /**
     * Event id under which the reward (largess) actions of an article page are counted, the same
     * id the largess flow uses for articles.
     */
    public static String getRewardContentEventId(ArticleContent articleContent) {
        return "app_article_content";
    }
}
