/*
 * Shows the empty state of the comment list. The constructor attaches a ProCommentOtherViewBinder
 * to the item view and sets it to STATE_EMPTY once, and setData adds nothing beyond the base
 * class.
 */
package com.galnera.pro.module.comment.holder;

import android.view.View;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentOtherViewBinder;

public class ProCommentEmptyViewHolder extends BaseAdvancedViewHolder<ProComment> {
    /**
     * Two layouts are offered for this holder, and the constructor treats both the same.
     */
    public static final int emptyLayout = R.layout.pro_comment_empty;
    public static final int audioPlayerEmptyLayout = R.layout.pro_audio_player_comment_empty;

    public ProCommentEmptyViewHolder(View itemView) {
        super(itemView);
        ProCommentOtherViewBinder binder = new ProCommentOtherViewBinder();
        binder.attachView(itemView);
        binder.showState(ProCommentOtherViewBinder.ViewState.STATE_EMPTY);
    }

    @Override
    public void setData(ProComment data) {
        super.setData(data);
    }
}
