/*
 * Response model for purchased content that adds a column list and an article list, each with its
 * own total, on top of PayColumn. The getters never return null: a missing response gives a total
 * of 0, and a missing response or list gives a new empty list.
 */
package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class PaidContainer extends PayColumn {

    public ColumnListResponse column_list;

    public ArticleListResponse article_list;


    public int getColumnListTotal() {
        if (column_list == null) {
            return 0;
        }
        return column_list.total;
    }

    public int getArticleListTotal() {
        if (article_list == null) {
            return 0;
        }
        return article_list.total;
    }
    public List<PaidColumn> getColumnList() {
        if (column_list == null)
            return new ArrayList<>();
        if (column_list.list == null) {
            return new ArrayList<>();
        }
        return column_list.list;
    }
    public List<FeedItem> getArticleList() {
        if (article_list == null)
            return new ArrayList<>();
        if (article_list.list == null) {
            return new ArrayList<>();
        }

        // Each non-null article is marked as a single paid article before the server's own list is
        // returned. The flag is therefore set again on every call, and callers receive the same
        // list object, not a copy.
        for (FeedItem feedItem : article_list.list) {
            if (feedItem == null) {
                continue;
            }
            feedItem.isSinglePaidArticle = true;
        }
        return article_list.list;
    }
    public class ArticleListResponse extends BaseModel {
        public int total;
        public List<FeedItem> list;
    }
    public class ColumnListResponse extends BaseModel {
        public int total;
        public List<PaidColumn> list;
    }
}
