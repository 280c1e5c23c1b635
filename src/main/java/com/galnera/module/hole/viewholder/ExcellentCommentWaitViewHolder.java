/*
 * Row holder for an ExcellentComment that shows only its waitText: bind runs the base holder's
 * bind first, then writes the text into mDescTv, which the matching generated binder must already
 * have filled.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.utils.viewclicks.ViewClick;

public class ExcellentCommentWaitViewHolder extends AbstractViewHolder<ExcellentComment> {

    TextView mDescTv;

    public ExcellentCommentWaitViewHolder(View itemView) {
        super(itemView);
        ViewClick.clicks(itemView).subscribe(v -> {
        });
    }

    @Override
    public void bind(ExcellentComment item) {
        super.bind(item);
        mDescTv.setText(item.waitText);
    }
}
