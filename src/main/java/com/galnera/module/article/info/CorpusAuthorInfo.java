/*
 * User record used as a list row whose type is fixed at construction, plus a check on user id
 * strings.
 */
package com.galnera.module.article.info;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.User;

public class CorpusAuthorInfo extends User implements MultiItemEntity {

    private int     mItemType;
    private boolean mLoadMore;
    public  boolean showTitle;

    public CorpusAuthorInfo(int itemType){
        mItemType = itemType;
    }

    public CorpusAuthorInfo(){

    }

    /**
     * A null, empty or "0" uid is rejected; any other string, such as "12", passes.
     */
    public boolean isValidUser(String uid) {
        return !(TextUtils.isEmpty(uid) || "0".equals(uid));
    }

    /**
     * Any type under 5000 falls back to 5001, so the no-arg constructor, which leaves 0, reports
     * 5001, while new CorpusAuthorInfo(5003) reports 5003.
     */
    @Override
    public int getItemType() {
        // 未指定有效类型时使用默认类型
        return mItemType >= 5000 ? mItemType : 5001;
    }

    public void loadError(boolean loadMore) {
        mLoadMore = loadMore;
    }

}
