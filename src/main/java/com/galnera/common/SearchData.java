package com.galnera.common;

import java.util.List;

/** The search page before typing: banners and recommended articles. */
public class SearchData {
    private List<SearchBanner> banner;
    private SearchArticleWrapper article;

    public List<SearchBanner> getBanner() {
        return banner;
    }

    public SearchArticleWrapper getArticle() {
        return article;
    }
}
