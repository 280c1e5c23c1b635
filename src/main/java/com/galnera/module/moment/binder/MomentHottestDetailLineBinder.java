/*
 * Styles a separator line for a hottest-topic row. After ButterKnife fills the view field, each
 * bind picks the line's background depending on whether the topic is a video.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.galnera.R;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.utils.ViewUtils;

public class MomentHottestDetailLineBinder extends ViewBinder<MomentHottestTopic> {

    View mViewVideoLine;
    private MomentHottestTopic mItem;

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onDataBinding(View itemView, MomentHottestTopic item) {
        // A null item leaves both the line and mItem as they were from the last bind.
        if (item == null) {
            return;
        }
        mItem = item;
        // The video branch changes only the background and leaves visibility as it was. The other
        // branch also forces the line visible before setting its drawable.
        if (mItem.isVideo()) {
            mViewVideoLine.setBackgroundResource(ViewUtils.getResource(itemView.getContext(), R.color.dn_gary_bg_2));
        } else {
            mViewVideoLine.setVisibility(View.VISIBLE);
            mViewVideoLine.setBackgroundResource(ViewUtils.getResource(itemView.getContext(), R.drawable.shape_moment_hot_detail_head_top));

        }
    }
}
