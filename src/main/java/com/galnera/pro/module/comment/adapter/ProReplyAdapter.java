package com.galnera.pro.module.comment.adapter;

import androidx.annotation.NonNull;

import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.comment.holder.ProReplyCommentViewHolder;
import com.galnera.pro.module.comment.info.ProComment;

public class ProReplyAdapter extends BaseAdvancedAdapter<ProComment, ProReplyCommentViewHolder> {

    public ProReplyAdapter() {
        // Every row uses ProReplyCommentViewHolder.itemLayoutRes, so there is a single view type.
        super(ProReplyCommentViewHolder.itemLayoutRes);
    }

    @Override
    protected void convert(@NonNull ProReplyCommentViewHolder helper, ProComment item) {
        super.convert(helper, item);
        // bind runs after the base convert, so the holder's own binding is applied last.
        helper.bind(item);
    }
}
