/*
 * Attaches twelve child views of a card layout to ExtraViewHolder's package-private fields by
 * resource id, and sets those same fields back to null on unbind. ButterKnife.bind in the holder's
 * constructor runs bind, so every field is set before any other holder code reads it.
 */
package com.galnera.module.extra.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Typed to ExtraViewHolder or any subclass, so the same field assignments also serve subclasses.
 */
public class ExtraViewHolder$$ViewBinder<T extends ExtraViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView looks the id up in source and fails, rather
     * than returning null, when the layout lacks that id. castView then converts the view to the
     * field's type. The quoted string names the field so a failure message can point at it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and its value matters only between a find and the
        // cast that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
        target.mImageView = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.top_mask, "field 'mMaskIv'");
        target.mMaskIv = (ImageView) finder.castView(view, R.id.top_mask, "field 'mMaskIv'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'mRootLayout'");
        target.mRootLayout = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'mRootLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mIntroduceTv'");
        target.mIntroduceTv = (TextView) finder.castView(view, R.id.tv_introduce, "field 'mIntroduceTv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = (TextView) finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        target.mJoinPersonNum = (TextView) finder.castView(view, R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'");
        target.mMoreTv = (TextView) finder.castView(view, R.id.tv_more, "field 'mMoreTv'");
        view = finder.findRequiredView(source, R.id.fl_extra_tag_normal, "field 'mExtraTagNormalFl'");
        target.mExtraTagNormalFl = (FrameLayout) finder.castView(view, R.id.fl_extra_tag_normal, "field 'mExtraTagNormalFl'");
        view = finder.findRequiredView(source, R.id.fl_extra_tag_sponsor, "field 'mExtraTagSponsorFl'");
        target.mExtraTagSponsorFl = (FrameLayout) finder.castView(view, R.id.fl_extra_tag_sponsor, "field 'mExtraTagSponsorFl'");
        view = finder.findRequiredView(source, R.id.tv_extra_tag_sponsor, "field 'mExtraTagSponsorTv'");
        target.mExtraTagSponsorTv = (TextView) finder.castView(view, R.id.tv_extra_tag_sponsor, "field 'mExtraTagSponsorTv'");
        view = finder.findRequiredView(source, R.id.tv_extra_tag_normal, "field 'mExtraTagNormalTv'");
        target.mExtraTagNormalTv = (TextView) finder.castView(view, R.id.tv_extra_tag_normal, "field 'mExtraTagNormalTv'");
    }

    /**
     * Clears exactly the twelve fields set by bind, dropping the holder's references to the view
     * tree, so no holder code that touches these views may run after this.
     */
    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mMaskIv = null;
        target.mRootLayout = null;
        target.mTitleTv = null;
        target.mIntroduceTv = null;
        target.mTimeTv = null;
        target.mJoinPersonNum = null;
        target.mMoreTv = null;
        target.mExtraTagNormalFl = null;
        target.mExtraTagSponsorFl = null;
        target.mExtraTagSponsorTv = null;
        target.mExtraTagNormalTv = null;
    }
}
