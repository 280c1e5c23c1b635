/*
 * Holds chainable settings for a comment list: refresh, load-more and multi-state toggles (all off
 * by default), an optional divider, and a Bundle of extra arguments. Each setter returns this, and
 * builder() also returns this, so calls can be chained. The object id is kept inside the bundle
 * rather than in a field. This means calling setBundle after setObjectId replaces the bundle and
 * drops the id.
 */
package com.galnera.pro.module.comment;

import android.os.Bundle;

import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

public class ProCommentConfig {

    // 是否启动下拉刷新
    private boolean mEnableRefreshEnable = false;
    // 是否启动上拉加载更多
    private boolean mLoadMoreEnable = false;
    // 分割线
    private RecyclerViewDivider mDivider;
    // 数据
    private Bundle mBundle = new Bundle();
    // 评论详情的标志 ID
    private String mObjectId;
    // 是否启动多状态布局
    private boolean mMultiStateLayoutEnable = false;

    public boolean isMultiStateLayoutEnable() {
        return mMultiStateLayoutEnable;
    }

    public ProCommentConfig setMultiStateLayoutEnable(boolean multiStateLayoutEnable) {
        this.mMultiStateLayoutEnable = multiStateLayoutEnable;
        return this;
    }

    public ProCommentConfig builder() {
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefreshEnable;
    }

    public ProCommentConfig setEnableRefresh(boolean enableRefresh) {
        this.mEnableRefreshEnable = enableRefresh;
        return this;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public ProCommentConfig setLoadMoreEnable(boolean loadMoreEnable) {
        this.mLoadMoreEnable = loadMoreEnable;
        return this;
    }

    /**
     * putAll copies every entry of the given bundle into the current one, and for a key present in
     * both the incoming value wins. A null bundle is ignored.
     */
    public ProCommentConfig addBundle(Bundle bundle) {
        if (bundle != null) {
            this.mBundle.putAll(bundle);
        }

        return this;
    }

    /**
     * Keeps the caller's Bundle instance itself, so later setObjectId writes land in that object.
     * A null bundle keeps the current one.
     */
    public ProCommentConfig setBundle(Bundle bundle) {
        if (bundle != null) {
            this.mBundle = bundle;
        }

        return this;
    }

    public RecyclerViewDivider getDivider() {
        return mDivider;
    }

    public ProCommentConfig setDivider(RecyclerViewDivider divider) {
        this.mDivider = divider;
        return this;
    }

    public ProCommentConfig setObjectId(String objectId) {
        mBundle.putString("com.galnera.arg_object_id", objectId);
        return this;
    }

    /**
     * Reads the id back from the bundle and returns null if setObjectId was never called on the
     * current bundle.
     */
    public String getObjectId() {
        return mBundle.getString("com.galnera.arg_object_id");
    }
}
