/*
 * Carries one page of CorpusArticleInfo plus paging, error and refresh flags as a feed item, which
 * CorpusDetailArticleViewHolder reads in bind.
 */
package com.galnera.module.article;

import android.text.TextUtils;

import com.galnera.component.net.model.FeedItem;
import com.galnera.module.article.info.CorpusArticleInfo;

import java.util.List;

public class CorpusArticleEntity extends FeedItem {
    public List<CorpusArticleInfo> articlelist;
    public boolean loadError;
    public boolean isExistMoreData;
    public boolean loadMore;
    public int mArticleCurrentPage;
    public List<CorpusArticleInfo> removeItems;
    public boolean notifyItem;
    public int addArticleNumber;

    public boolean isFirstPage() {
        // True only when the page counter equals 2.
        return mArticleCurrentPage == 2;
    }

    /**
     * 根据aid获取专题文章的信息
     */
    public CorpusArticleInfo getArticleByAid(String aid) {
        // Returns the first article whose aid matches exactly; a null list, an empty aid or no
        // match gives null, and articles with an empty aid are skipped.
        if (articlelist != null && !TextUtils.isEmpty(aid)) {
            for (CorpusArticleInfo info : articlelist) {
                if (!TextUtils.isEmpty(info.aid) && info.aid.equals(aid)) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemType() {
        // CorpusDetailArticleViewHolder compares outer view types with this same value to decide
        // whether the article list is on screen.
        return 4004;
    }
}
