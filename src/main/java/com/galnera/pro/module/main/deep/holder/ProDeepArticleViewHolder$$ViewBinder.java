/*
 * Binds the eight view fields of ProDeepArticleViewHolder: bind looks each one up by resource id
 * in source and casts it to the field's type, using the quoted field name in the error when a
 * required view is missing, and unbind sets the same eight fields back to null.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.widget.SignalAnimationViewV2;

public class ProDeepArticleViewHolder$$ViewBinder<T extends ProDeepArticleViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when the id is absent, so a layout missing any of these views fails
     * at bind time rather than later when the view is used.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mImageIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mTagTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'mTagTv'"), R.id.tv_tag, "field 'mTagTv'");
        target.mUserNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'"), R.id.tv_user_name, "field 'mUserNameTv'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mHeadPhonesIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_phones, "field 'mHeadPhonesIv'"), R.id.iv_head_phones, "field 'mHeadPhonesIv'");
        target.mSignalViewV2 = (SignalAnimationViewV2) finder.castView((View) finder.findRequiredView(source, R.id.fm_loading_view, "field 'mSignalViewV2'"), R.id.fm_loading_view, "field 'mSignalViewV2'");
        // The field is declared as View, so the found view is assigned without going through
        // castView.
        target.mIconBgIv = (View) finder.findRequiredView(source, R.id.iv_icon_bg, "field 'mIconBgIv'");
    }

    /**
     * Clears every reference set in bind, so the target no longer holds the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mImageIv = null;
        target.mTitleTv = null;
        target.mTagTv = null;
        target.mUserNameTv = null;
        target.mTimeTv = null;
        target.mHeadPhonesIv = null;
        target.mSignalViewV2 = null;
        target.mIconBgIv = null;
    }
}
