/*
 * Feeds FeedItem rows into a multi-type list adapter that always inflates the small-image article
 * layout. It hands each bound holder the author uid and a shared Bundle of arguments. The uid is
 * fixed at construction, while setOrigin writes into the Bundle that every holder receives, so an
 * origin set later reaches rows bound afterwards.
 */
package com.galnera.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.ui.holder.UserArticleSmallImageViewHolder;

import java.util.ArrayList;

public class UserArticleSmallImageAdapter extends BaseMultiItemQuickAdapter<FeedItem, UserArticleSmallImageViewHolder> {

    private String mAuthorUid;
    /**
     * One Bundle instance is shared by all holders; setOrigin changes its contents rather than
     * replacing it.
     */
    private Bundle mBundle;

    public UserArticleSmallImageAdapter() {
        super(new ArrayList<FeedItem>());
        mBundle = new Bundle();
    }

    public UserArticleSmallImageAdapter(String authorUId) {
        this();
        mAuthorUid = authorUId;
    }

    @Override
    protected UserArticleSmallImageViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new UserArticleSmallImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_small_image_article, parent, false));
    }

    @Override
    protected void convert(UserArticleSmallImageViewHolder userArticleSmallImageViewHolder, FeedItem articleItem) {
        if (articleItem == null || userArticleSmallImageViewHolder == null) {
            return;
        }
        userArticleSmallImageViewHolder.setUid(mAuthorUid);
        userArticleSmallImageViewHolder.setBundle(mBundle);
        userArticleSmallImageViewHolder.bind(articleItem);
    }

    public void setOrigin(int origin) {
        mBundle.putInt("com.galnera.arg_origin", origin);
    }
}
