/*
 * Turns a list of ProComment items into reply rows: the base adapter builds each row from the
 * holder's item layout, and each item is handed to its holder to bind.
 */
package com.galnera.pro.module.comment.adapter;

import androidx.annotation.NonNull;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.pro.module.comment.holder.ProReplyCommentViewHolder;
import com.galnera.pro.module.comment.info.ProComment;

public class ProReplyCommentAdapter extends BaseAdvancedQuickAdapter<ProComment, ProReplyCommentViewHolder> {

    public ProReplyCommentAdapter() {
        super(ProReplyCommentViewHolder.itemLayoutRes);
    }

    @Override
    protected void convert(@NonNull ProReplyCommentViewHolder holder, ProComment item) {
        // Base binding runs before holder.bind, so any view state the holder sets overrides what
        // the base sets.
        super.convert(holder, item);
        holder.bind(item);
    }

}
