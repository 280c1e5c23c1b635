/*
 * Shows the period heading of the rank list, using the item view itself as the TextView.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.utils.ViewUtils;

public class XiuStarTitleViewHolder extends AbstractViewHolder<XiuStarEntity> {

    @Override
    public void bind(XiuStarEntity item) {
        super.bind(item);
        if (item == null) return;
        // The cast requires the item's layout root to be a TextView.
        TextView tv = ((TextView) itemView);
        // A true item.last picks the last-period string, and false picks the this-period one.
        tv.setText(item.last ? R.string.rank_period_last : R.string.rank_period_this);
        tv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_channel_name_3));
    }

    public XiuStarTitleViewHolder(View itemView) {
        super(itemView);
    }


}
