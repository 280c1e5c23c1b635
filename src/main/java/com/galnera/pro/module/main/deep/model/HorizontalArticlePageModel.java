/*
 * Groups a list of feed articles into pages of three, wrapping each page's sublist in its own
 * model. The pages are views over the caller's list rather than separate lists.
 */
package com.galnera.pro.module.main.deep.model;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class HorizontalArticlePageModel {

    private List<FeedItem> articleList;

    private HorizontalArticlePageModel() {
    }

    public HorizontalArticlePageModel(List<FeedItem> articleList) {
        this.articleList = articleList;
    }

    public List<FeedItem> getArticleList() {
        return articleList;
    }

    /**
     * The input must not be null, because its size is read directly. An empty list gives zero
     * pages and so an empty result.
     */
    public static List<HorizontalArticlePageModel> splitByArticleList(List<FeedItem> articleList) {
        List<HorizontalArticlePageModel> pageModels = new ArrayList<>();
        int pageSize = 3;
        // The float division makes the ceiling round up a partial last page. For example, 7 items
        // give ceil(7/3.0) = 3 pages.
        int totalPage = (int) Math.ceil(articleList.size() / (float) pageSize);
        for (int currPage = 0; currPage < totalPage; currPage++) {
            int fromIndex = currPage * pageSize;
            // Math.min clips the last page to the list end. With 7 items the pages are [0,3),
            // [3,6) and [6,7). Each page is a subList view over articleList.
            List<FeedItem> feedItems = articleList.subList(fromIndex,
                    Math.min(fromIndex + pageSize, articleList.size()));
            if (ObjectUtils.isNotEmpty(feedItems)) {
                pageModels.add(new HorizontalArticlePageModel(feedItems));
            }
        }
        return pageModels;
    }
}
