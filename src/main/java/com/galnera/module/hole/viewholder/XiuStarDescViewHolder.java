/*
 * Renders the description row of the XiuStarEntity list, choosing its text, color and bottom
 * padding from the twin flag given at construction and from the item's first flag.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.module.hole.bean.XiuStarEntity;
import com.galnera.utils.ViewUtils;

import butterknife.Bind;

public class XiuStarDescViewHolder extends AbstractViewHolder<XiuStarEntity> {


    @Bind(R.id.tv_desc)
    TextView mDescTv;

    private boolean isTwin;

    @Override
    public void bind(XiuStarEntity item) {
        super.bind(item);
        // Nothing is styled when there is no context after super.bind.
        if (mContext == null) return;

        if (isTwin) {
            mDescTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_3));
            mDescTv.setText(mContext.getString(R.string.xiu_star_desc_twin));
        } else {
            mDescTv.setTextColor(ViewUtils.getColor(mContext, R.color.dn_assist_text_30));
            mDescTv.setText(mContext.getString(R.string.xiu_star_desc));
            // Only the non-twin branch sets padding: a first item gets 45dp of bottom space and
            // any other item gets 14dp, converted to pixels.
            if (item.first) {
                mDescTv.setPadding(0, 0, 0, ConvertUtils.dp2px(45));
            } else {
                mDescTv.setPadding(0, 0, 0, ConvertUtils.dp2px(14));
            }
        }
    }

    public XiuStarDescViewHolder(View itemView, boolean isTwin) {
        super(itemView);
        this.isTwin = isTwin;
    }


}
