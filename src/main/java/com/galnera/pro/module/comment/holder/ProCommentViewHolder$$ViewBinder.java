/*
 * Binds each of the twelve view fields of ProCommentViewHolder to a view in the layout found under
 * source, and clears the same twelve fields again. The ViewBinder contract of ButterKnife means
 * bind fills the fields before the holder reads them, and unbind runs once the holder should stop
 * referencing its views.
 */
package com.galnera.pro.module.comment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProCommentViewHolder$$ViewBinder<T extends ProCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // findRequiredView fails when the id is not under source, and its message names the field
        // through the quoted description. castView then checks the view against the field's
        // declared type, so a layout edit that changes a view's class fails here and not later in
        // the holder.
        holder.mAvatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'"), R.id.iv_avatar, "field 'mAvatarIv'");
        holder.mUserNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mUserNameTv'"), R.id.tv_username, "field 'mUserNameTv'");
        holder.mPublishTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_time, "field 'mPublishTimeTv'"), R.id.tv_publish_time, "field 'mPublishTimeTv'");
        holder.mRegionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_region, "field 'mRegionTv'"), R.id.tv_region, "field 'mRegionTv'");
        holder.mContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
        holder.mAgreeAllRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_agree_all, "field 'mAgreeAllRl'"), R.id.rl_agree_all, "field 'mAgreeAllRl'");
        holder.mAgreeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_agree_icon, "field 'mAgreeIv'"), R.id.iv_agree_icon, "field 'mAgreeIv'");
        holder.mAgreeNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree_num, "field 'mAgreeNumberTv'"), R.id.tv_agree_num, "field 'mAgreeNumberTv'");
        holder.mMoreIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'mMoreIv'"), R.id.iv_more, "field 'mMoreIv'");
        holder.mRootLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mRootLl'"), R.id.ll_root, "field 'mRootLl'");
        holder.mReplyCommentRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_reply_comment, "field 'mReplyCommentRv'"), R.id.rv_reply_comment, "field 'mReplyCommentRv'");
        holder.mCollapseTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_collapse, "field 'mCollapseTv'"), R.id.tv_collapse, "field 'mCollapseTv'");
    }

    /**
     * Nulls exactly the fields set in bind, in the same order. Any field added to bind needs a
     * matching line here, or the holder keeps a reference to that view after unbinding.
     */
    @Override
    public void unbind(T holder) {
        holder.mAvatarIv = null;
        holder.mUserNameTv = null;
        holder.mPublishTimeTv = null;
        holder.mRegionTv = null;
        holder.mContentTv = null;
        holder.mAgreeAllRl = null;
        holder.mAgreeIv = null;
        holder.mAgreeNumberTv = null;
        holder.mMoreIv = null;
        holder.mRootLl = null;
        holder.mReplyCommentRv = null;
        holder.mCollapseTv = null;
    }
}
