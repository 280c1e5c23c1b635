/*
 * Builds the rows of a multi-type list from each item's view type, inflating a matching layout and
 * view holder for each kind of row. The twin flag goes to the article, description, button and
 * user holders, and the fragment goes only to the button holder. When a row is bound, convert
 * hands any AbstractViewHolder the current origin, this adapter and the item, in that order. The
 * origin is read at every bind, so calling setOrigin later changes only the rows bound after it.
 */
package com.galnera.module.hole.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.module.hole.fragment.ArticleStarFragment;
import com.galnera.module.hole.viewholder.XiuStarArticleViewHolder;
import com.galnera.module.hole.viewholder.XiuStarButtonViewHolder;
import com.galnera.module.hole.viewholder.XiuStarDescViewHolder;
import com.galnera.module.hole.viewholder.XiuStarEmptyViewHolder;
import com.galnera.module.hole.viewholder.XiuStarErrorViewHolder;
import com.galnera.module.hole.viewholder.XiuStarTitleViewHolder;
import com.galnera.module.hole.viewholder.XiuStarUserViewHolder;
import com.galnera.module.hole.viewholder.XiuStarWaitViewHolder;

public class ArticleStarAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Fixed at construction and passed into the article, description, button and user holders when
     * they are created.
     */
    private boolean mIsTwin;
    /**
     * Stays 0 until setOrigin is called, and is handed to each AbstractViewHolder on every bind.
     */
    private int mOrigin;
    /**
     * Used only by the button row holder.
     */
    private ArticleStarFragment mArticleStarFragment;

    public ArticleStarAdapter(ArticleStarFragment articleStarFragment, boolean isTwin) {
        // No list is given here, so the items must be supplied through the base adapter before any
        // rows appear.
        super(null);
        mIsTwin = isTwin;
        mArticleStarFragment = articleStarFragment;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A view type that matches no case gets a plain BaseViewHolder with the default layout.
        // convert never binds that holder because it is not an AbstractViewHolder, so such rows
        // keep the layout's own content.
        switch (viewType) {
            case XiuStarEntity.WAIT:
                return new XiuStarWaitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_wait, parent, false));
            case XiuStarEntity.EMPTY:
                return new XiuStarEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_empty, parent, false));
            case XiuStarEntity.NORMAL:
                return new XiuStarArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_article, parent, false), mIsTwin);
            case XiuStarEntity.TITLE:
                return new XiuStarTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_title, parent, false));
            case XiuStarEntity.DESC:
                return new XiuStarDescViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_desc, parent, false),mIsTwin);
            case XiuStarEntity.ERROR:
                return new XiuStarErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_error, parent, false));
            case XiuStarEntity.BTN:
                return new XiuStarButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_button, parent, false),mIsTwin,mArticleStarFragment);
            case XiuStarEntity.USER:
                return new XiuStarUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiu_star_user, parent, false), mIsTwin);
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // The holder gets the origin and the adapter before bind(item), so both are already set
        // when the item is bound. The cast to AbstractViewHolder<T> is unchecked and relies on
        // each holder accepting the item type it was created for.
        if (holder instanceof AbstractViewHolder<?>) {
            ((AbstractViewHolder<T>) holder).bindOrigin(mOrigin);
            ((AbstractViewHolder<T>) holder).bindAdapter(this);
            ((AbstractViewHolder<T>) holder).bind(item);
        }
    }

    /**
     * The new value does not reach rows that are already bound until they are bound again.
     */
    public void setOrigin(int origin) {
        mOrigin = origin;
    }
}
