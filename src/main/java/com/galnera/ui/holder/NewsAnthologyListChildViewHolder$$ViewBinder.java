/*
 * Fills NewsAnthologyListChildViewHolder's view fields from the views in its item layout, and
 * later clears them. ButterKnife.bind(holder, itemView) in the holder's constructor reaches bind
 * here.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsAnthologyListChildViewHolder$$ViewBinder<T extends NewsAnthologyListChildViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup by id throws if the layout lacks that view, and castView throws if the view
     * does not match the field's type. The quoted field name describes the field when either
     * fails. Once this returns, all seven fields are non-null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'image'"), R.id.iv_image, "field 'image'");
        target.mMaskIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'"), R.id.iv_mask, "field 'mMaskIv'");
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.updateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_update_time, "field 'updateTime'"), R.id.tv_update_time, "field 'updateTime'");
        target.mFollowedPersonNumTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_followed_person_num, "field 'mFollowedPersonNumTv'"), R.id.tv_followed_person_num, "field 'mFollowedPersonNumTv'");
        target.mContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mContentLayout'"), R.id.fl_content, "field 'mContentLayout'");
        target.mLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
    }

    /**
     * Sets every bound field back to null so the holder stops referencing the item's views.
     */
    @Override
    public void unbind(T target) {
        target.image = null;
        target.mMaskIv = null;
        target.mTitleTv = null;
        target.updateTime = null;
        target.mFollowedPersonNumTv = null;
        target.mContentLayout = null;
        target.mLabelTv = null;
    }
}
