/*
 * Multi-type adapter for the rank dialog. onCreateDefViewHolder maps view types to holders.
 * convert gives each AbstractViewHolder a fresh copy of the shared bundle, then binds origin,
 * adapter and item in that order. setBundle must be called before rows bind for holders to see the
 * caller's arguments.
 */
package com.galnera.module.hole.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.viewholder.ArticleStarCertificateViewHolder;
import com.galnera.module.hole.viewholder.ListHintViewHolder;

/**
 * Cards of the rank dialog: 256 is the list hint card (ListHint), 512 the certificate card
 * (ArticleStar). Each holder gets the caller's bundle plus "com.galnera.arg_flag", true when the
 * cards form a list, so that closing one card animates instead of closing the dialog.
 */
public class ListDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Set once at construction and written into every bound row's arguments.
     */
    private final boolean mIsListHint;
    /**
     * May be null; convert then starts from an empty bundle.
     */
    private Bundle mBundle;

    public ListDialogAdapter(boolean isListHint) {
        // Passes no initial data; items are supplied later through the base adapter.
        super(null);
        mIsListHint = isListHint;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 256:
                return new ListHintViewHolder(inflater.inflate(R.layout.item_list_hint, parent, false));
            case 512:
                return new ArticleStarCertificateViewHolder(inflater.inflate(R.layout.item_article_star_certificate, parent, false));
            default:
                // Any other view type gets a plain item_home_default row.
                return new BaseViewHolder(inflater.inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Rows that are not AbstractViewHolder are left as inflated.
        if (holder instanceof AbstractViewHolder<?>) {
            AbstractViewHolder<MultiItemEntity> viewHolder = (AbstractViewHolder<MultiItemEntity>) holder;
            // A copy per row keeps mBundle free of the flag and stops one holder's arguments from
            // affecting another's. For example, a bundle with origin 3 yields, for every row, its
            // own bundle with origin 3 and the flag.
            Bundle args = mBundle == null ? new Bundle() : new Bundle(mBundle);
            args.putBoolean("com.galnera.arg_flag", mIsListHint);
            viewHolder.setArguments(args);
            // A missing origin key reads as 0, Bundle.getInt's default.
            viewHolder.bindOrigin(args.getInt("com.galnera.arg_origin"));
            viewHolder.bindAdapter(this);
            viewHolder.bind(item);
        }
    }
}
