package com.galnera.module.hole.viewholder;

import android.view.View;

import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.ExcellentComment;

/**
 * Error-state row of the comment rank. The layout is shown as inflated.
 */
public class ExcellentCommentErrorViewHolder extends AbstractViewHolder<ExcellentComment> {

    public ExcellentCommentErrorViewHolder(View itemView) {
        super(itemView);
    }
}
