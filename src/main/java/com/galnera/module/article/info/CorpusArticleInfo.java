/*
 * Feed item used as one row in a multi-type list adapter; getItemType reports the row type, which
 * starts at 6002 and can be replaced through setItemType before the item reaches the adapter.
 */
package com.galnera.module.article.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.FeedItem;

/**
 * 专栏详情最新文章、推荐内容
 */
public class CorpusArticleInfo extends FeedItem implements MultiItemEntity {

    private int               itemType    = 6002;
    private boolean           mLoadError;
    public  boolean           showTitle;
    public  CountInfo         count_info;

    public boolean newTitle;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isLatest(){
        return true;
    }
    public void loadError(boolean loadError) {
        mLoadError = loadError;
    }

    public String getGroupTitle(){
        return "1111";
    }
}
