/*
 * Row view for the excellent-comment list. It binds no data and only subscribes to clicks on the
 * whole row.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;

import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.utils.viewclicks.ViewClick;

public class ExcellentCommentEmptyViewHolder extends AbstractViewHolder<ExcellentComment> {

    public ExcellentCommentEmptyViewHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView).subscribe(v -> {

        });
    }
}
