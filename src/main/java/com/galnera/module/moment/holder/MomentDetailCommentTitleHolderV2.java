/*
 * Shows the title row above a moment detail's comments: the title text and a divider line whose
 * height depends on the item's type and on the position given through setPosition.
 */
package com.galnera.module.moment.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.moment.info.MomentDetailCommentTitle;
import com.galnera.utils.Utils;

public class MomentDetailCommentTitleHolderV2 extends BaseViewHolder implements IViewHolder<MomentDetailCommentTitle> {
    TextView mTvTitle;
    View mLine;
    private int mPosition;

    public MomentDetailCommentTitleHolderV2(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(final MomentDetailCommentTitle item) {
        if (item == null) {
            return;
        }
        mTvTitle.setText(item.getTitle());
        // The cast requires the divider's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLine.getLayoutParams();
        // Type 2 at a position above 0 gets a 6 dp divider, and anything else gets 4 dp; for
        // example, type 2 at position 0 gets 4 dp. setPosition must come before bind for the
        // current position to count.
        if (item.getType() == 2 && mPosition > 0) {
            params.height = Utils.dip2px(6);
        } else {
            params.height = Utils.dip2px(4);
        }

        mLine.setLayoutParams(params);
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
