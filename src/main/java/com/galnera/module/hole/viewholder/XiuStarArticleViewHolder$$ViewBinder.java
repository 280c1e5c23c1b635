/*
 * Binds a XiuStarArticleViewHolder to its row layout. bind looks up eleven views in source by
 * resource id and stores each one, cast to its declared type, in a field of the target holder.
 * unbind later sets those same fields back to null. The holder's click wiring and display code
 * read these fields, so bind must run before they are used.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * The type parameter lets a subclass of the holder reuse this binder, since only the fields
 * declared on XiuStarArticleViewHolder are touched.
 */
public class XiuStarArticleViewHolder$$ViewBinder<T extends XiuStarArticleViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a missing id makes findRequiredView fail with the quoted field
     * description. castView then checks the found view against the field's type and reports the
     * same id and description if it does not match.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mArticleIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_article, "field 'mArticleIv'"), R.id.iv_article, "field 'mArticleIv'");
        target.mUsernameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mUsernameTv'"), R.id.tv_username, "field 'mUsernameTv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mTopLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_label, "field 'mTopLabel'"), R.id.tv_top_label, "field 'mTopLabel'");
        target.mFireLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fire_layout, "field 'mFireLayout'"), R.id.fire_layout, "field 'mFireLayout'");
        target.mFireGrayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fire_gray_layout, "field 'mFireGrayLayout'"), R.id.fire_gray_layout, "field 'mFireGrayLayout'");
        target.mBtnRootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_root_layout, "field 'mBtnRootLayout'"), R.id.btn_root_layout, "field 'mBtnRootLayout'");
        target.mBtnLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_layout, "field 'mBtnLayout'"), R.id.btn_layout, "field 'mBtnLayout'");
        target.mBtnIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_btn, "field 'mBtnIv'"), R.id.iv_btn, "field 'mBtnIv'");
        target.mBtnTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btn, "field 'mBtnTv'"), R.id.tv_btn, "field 'mBtnTv'");
        // mLineView is declared as a plain View, so the lookup result is stored directly with no
        // cast step.
        target.mLineView = (View) finder.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    }

    /**
     * Nulls exactly the eleven fields that bind set, so after unbinding the holder keeps no
     * references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mArticleIv = null;
        target.mUsernameTv = null;
        target.mTitleTv = null;
        target.mTopLabel = null;
        target.mFireLayout = null;
        target.mFireGrayLayout = null;
        target.mBtnRootLayout = null;
        target.mBtnLayout = null;
        target.mBtnIv = null;
        target.mBtnTv = null;
        target.mLineView = null;
    }
}
