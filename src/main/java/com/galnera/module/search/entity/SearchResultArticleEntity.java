/*
 * Holds the article section of the search results, view type 9081; SearchResultEntity uses it for
 * both free and member articles. The raw type is stored as given, and getType reduces it to the
 * two constants of the Type annotation. createVirtualData builds a placeholder with blank items.
 */
package com.galnera.module.search.entity;

import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索后文章列表
 *
 */
public class SearchResultArticleEntity extends BaseSearchResultEntity {

    @Type
    private int type;
    public int total;
    public CharSequence search;
    public List<FeedItem> datalist;

    @Type
    public int getType() {
        // Raw 0 and 1 both map to FREE_ARTICLE, and every other value, such as 2 or 5, maps to
        // VIP_CONTENT.
        if (type == 0) {
            return Type.FREE_ARTICLE;
        }
        if (type == 1) {
            return Type.FREE_ARTICLE;
        }
        return Type.VIP_CONTENT;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Ten blank FeedItems with nothing else set, so total stays 0 and search stays null.
     */
    public static SearchResultArticleEntity createVirtualData() {
        SearchResultArticleEntity searchResultArticleEntity = new SearchResultArticleEntity();
        searchResultArticleEntity.datalist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FeedItem feedItem = new FeedItem();
            searchResultArticleEntity.datalist.add(feedItem);
        }
        return searchResultArticleEntity;
    }

    @Override
    public int getItemType() {
        return 9081;
    }

    /**
     * Annotation that only carries the two constants returned by getType.
     */
    public @interface Type {

        /**
         * 免费文章
         */
        int FREE_ARTICLE = 1;

        /**
         * 会员文章
         */
        int VIP_CONTENT = 2;
    }

}
