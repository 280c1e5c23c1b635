/*
 * Creates the rows of a multi-type comment list, picking the layout and view holder from each
 * item's view type. The landing-page flag is fixed at construction and passed to the comment,
 * title and description holders, but not to the wait, empty or error holders. On bind, any
 * AbstractViewHolder receives this adapter and then the item. No origin is passed.
 */
package com.galnera.module.hole.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.module.hole.viewholder.ExcellentCommentDescViewHolder;
import com.galnera.module.hole.viewholder.ExcellentCommentEmptyViewHolder;
import com.galnera.module.hole.viewholder.ExcellentCommentErrorViewHolder;
import com.galnera.module.hole.viewholder.ExcellentCommentTitleViewHolder;
import com.galnera.module.hole.viewholder.ExcellentCommentViewHolder;
import com.galnera.module.hole.viewholder.ExcellentCommentWaitViewHolder;

public class ExcellentCommentAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Final, so a list that needs the other landing-page mode needs a new adapter.
     */
    private final boolean isLandingPage;

    public ExcellentCommentAdapter(boolean isLandingPage) {
        // No initial list is passed, so items have to be set through the base adapter later.
        super(null);
        this.isLandingPage = isLandingPage;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any view type outside the six listed falls to the default layout. That holder is a plain
        // BaseViewHolder, which convert skips, so nothing is bound into it.
        switch (viewType) {
            case ExcellentComment.WAIT:
                return new ExcellentCommentWaitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_comment_wait, parent, false));
            case ExcellentComment.EMPTY:
                return new ExcellentCommentEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_comment_empty, parent, false));
            case ExcellentComment.NORMAL:    // 评论和文章
                return new ExcellentCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_comment, parent, false),isLandingPage);
            case ExcellentComment.TITLE:  //  周期时间
                return new ExcellentCommentTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_comment_title, parent, false),isLandingPage);
            case ExcellentComment.DESC:   // 页头全部评论
                return new ExcellentCommentDescViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_comment_desc, parent, false),isLandingPage);
            case ExcellentComment.ERROR:
                return new ExcellentCommentErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_comment_error, parent, false));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // The adapter is bound before the item, so it is already available while the item is
        // bound. Holders that are not AbstractViewHolder are left as inflated.
        if (holder instanceof AbstractViewHolder<?>) {
            ((AbstractViewHolder<T>) holder).bindAdapter(this);
            ((AbstractViewHolder<T>) holder).bind(item);
        }
    }
}
