package com.galnera.common;

import java.util.List;

/** A titled list of search articles. */
public class SearchArticleWrapper {
    private String label;
    private List<SearchArticle> data;

    public String getLabel() {
        return label;
    }

    public List<SearchArticle> getData() {
        return data;
    }
}
