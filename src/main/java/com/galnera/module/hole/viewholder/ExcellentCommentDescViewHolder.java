/*
 * Binds a one-TextView caption row in the excellent-comment list. isLandingPage picks the text
 * color, the string and a bottom padding of 24 or 60 dp.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.utils.ViewUtils;

public class ExcellentCommentDescViewHolder extends AbstractViewHolder<ExcellentComment> {

    private final boolean isLandingPage;

    public ExcellentCommentDescViewHolder(View itemView, boolean isLandingPage) {
        super(itemView);
        this.isLandingPage = isLandingPage;
    }

    @Override
    public void bind(ExcellentComment data) {
        super.bind(data);
        // The row view itself must be a TextView.
        final TextView itemView = (TextView) this.itemView;
        itemView.setTextColor(ViewUtils.getColor(mContext, isLandingPage ? R.color.dn_assist_text_3 : R.color.dn_assist_text_30));
        itemView.setText(isLandingPage ? R.string.excellent_comment_desc_2 : R.string.excellent_comment_desc);
        int padding = ConvertUtils.dp2px(isLandingPage ? 24.0f : 60.0f);
        // setPadding is skipped when the bottom padding already matches, which avoids another
        // layout pass on each rebind. The other three sides keep their current values.
        if (padding == this.itemView.getPaddingBottom()) {
            return;
        }
        this.itemView.setPadding(this.itemView.getPaddingLeft(), this.itemView.getPaddingTop(), this.itemView.getPaddingRight(), padding);
    }
}
