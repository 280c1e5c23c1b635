/*
 * Binds six views from the fragment's layout into its package-private fields by resource id and
 * clears them again on unbind. ButterKnife's Finder looks up each id and casts the view. The
 * quoted field name goes into the error raised when a view is missing or has another type.
 */
package com.galnera.module.article.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class TimelineDetailFragment$$ViewBinder<T extends TimelineDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every view is required, so bind fails on the first id the layout lacks. The views are
    // assigned in this order and each cast must match the field's declared type.
    target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mBottomBarLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_bottom_bar, "field 'mBottomBarLayout'"), R.id.view_bottom_bar, "field 'mBottomBarLayout'");
    target.mBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'mBg'"), R.id.iv_bg, "field 'mBg'");
    target.mMask = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_mask, "field 'mMask'"), R.id.iv_mask, "field 'mMask'");
    target.mFloatImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_float_image, "field 'mFloatImageView'"), R.id.iv_float_image, "field 'mFloatImageView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields read null until the next bind, which drops the references into the
    // destroyed view hierarchy.
    target.mMultiStateLayout = null;
    target.mRecyclerView = null;
    target.mBottomBarLayout = null;
    target.mBg = null;
    target.mMask = null;
    target.mFloatImageView = null;
  }
}
