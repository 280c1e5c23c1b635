/*
 * Fills the horizontal article holder's fields from its item view. The title, fire icon, see-more
 * link and horizontal list are cast to their widget types, and the three dividers are kept as
 * plain View objects. unbind sets all seven fields back to null. The holder's constructor reads
 * mRecyclerView and mSeeMoreTv, so bind must run before it reaches them.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.HorizontalRecyclerView;

public class ProDeepHorizontalArticleViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepHorizontalArticleViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, so a layout missing any of these seven ids fails
        // here with the quoted field name.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.iv_fire, "field 'mFireIv'");
        target.mFireIv = finder.<ImageView>castView(view, R.id.iv_fire, "field 'mFireIv'");
        view = finder.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMoreTv'");
        target.mSeeMoreTv = finder.<TextView>castView(view, R.id.tv_see_more, "field 'mSeeMoreTv'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<HorizontalRecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // The dividers are only shown or hidden by the holder, so no castView is needed.
        view = finder.findRequiredView(source, R.id.divider_top, "field 'mDividerTopView'");
        target.mDividerTopView = view;
        view = finder.findRequiredView(source, R.id.divider_mid, "field 'mDividerMidView'");
        target.mDividerMidView = view;
        view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottomView'");
        target.mDividerBottomView = view;
    }

    @Override public void unbind(T target) {
        target.mTitleTv = null;
        target.mFireIv = null;
        target.mSeeMoreTv = null;
        target.mRecyclerView = null;
        target.mDividerTopView = null;
        target.mDividerMidView = null;
        target.mDividerBottomView = null;
    }
}
