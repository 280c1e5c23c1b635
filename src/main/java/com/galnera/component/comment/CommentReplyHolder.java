/*
 * Recycler view holder for a reply comment row; ButterKnife sets up its click handling in the
 * constructor.
 */
package com.galnera.component.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.viewholder.IViewHolder;

public class CommentReplyHolder extends BaseViewHolder implements IViewHolder<CommentItem.ReplyComment> {

    public CommentReplyHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind attaches the listeners that route clicks on ctv and iv_more to onClick,
        // and it fails at bind time if itemView lacks either id.
        ButterKnife.bind(this, itemView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv:
                break;
            case R.id.iv_more:
                break;
        }
    }

    @Override
    public void bind(CommentItem.ReplyComment model) {

    }

    public void onLongClick() {

    }

}
