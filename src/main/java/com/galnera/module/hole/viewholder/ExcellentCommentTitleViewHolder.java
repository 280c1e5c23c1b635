/*
 * Binds the title row of the excellent-comment list. isLandingPage sets the margins, gravity and
 * color. rank_type and last choose between the day and week strings and their last variants.
 */
package com.galnera.module.hole.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.ExcellentComment;
import com.galnera.utils.ViewUtils;

public class ExcellentCommentTitleViewHolder extends AbstractViewHolder<ExcellentComment> {

    private final boolean isLandingPage;

    public ExcellentCommentTitleViewHolder(View itemView, boolean isLandingPage) {
        super(itemView);
        this.isLandingPage = isLandingPage;
    }

    @Override
    public void bind(ExcellentComment data) {
        super.bind(data);
        final TextView itemView = (TextView) this.itemView;
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Every path sets both the top and left margins, so a recycled row keeps no stale margin.
        // On the landing page, a title that is not last gets a -12 dp top margin, which pulls it
        // up toward the row above. A last title gets 8 dp.
        if (isLandingPage) {
            layoutParams.leftMargin = ConvertUtils.dp2px(16.0f);
            if (data.last) {
                layoutParams.topMargin = ConvertUtils.dp2px(8.0f);
            } else {
                layoutParams.topMargin = ConvertUtils.dp2px(-12.0f);
                layoutParams.leftMargin = ConvertUtils.dp2px(16.0f);
            }
        } else {
            layoutParams.topMargin = ConvertUtils.dp2px(8.0f);
            layoutParams.leftMargin = ConvertUtils.dp2px(0.0f);
        }
        // Landing-page titles are left-aligned and vertically centered. Others are centered
        // horizontally.
        itemView.setGravity(isLandingPage ? (Gravity.START | Gravity.CENTER_VERTICAL) : Gravity.CENTER_HORIZONTAL);
        int resId;
        // Only rank_type 1 picks the day strings, and any other value picks week. For example,
        // rank_type 2 with last true shows excellent_comment_week_last.
        if (data.rank_type == 1) {
            resId = data.last ? R.string.excellent_comment_day_last : R.string.excellent_comment_day;
        } else {
            resId = data.last ? R.string.excellent_comment_week_last : R.string.excellent_comment_week;
        }
        itemView.setText(resId);
        itemView.setTextColor(ViewUtils.getColor(mContext, isLandingPage ? R.color.dn_content_2 : R.color.dn_channel_name_3));
    }
}
