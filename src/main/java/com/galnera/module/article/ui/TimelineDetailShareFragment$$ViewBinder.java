/*
 * Copies eight views of the share-card layout into the fragment's fields when bind runs and clears
 * them when unbind runs, so the fragment may use those fields only between the two calls. Every
 * lookup is required, so a missing id makes bind fail rather than leave a null field.
 */
package com.galnera.module.article.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class TimelineDetailShareFragment$$ViewBinder<T extends com.galnera.module.article.ui.TimelineDetailShareFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by its id and then cast to the field's declared type. The quoted
   * field name is the text the finder reports when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_pic_layout, "field 'mTopPicAl'");
    target.mTopPicAl = finder.castView(view, R.id.top_pic_layout, "field 'mTopPicAl'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.iv_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.iv_qrcode, "field 'mQrCode'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMoreHint'");
    target.mTvMoreHint = finder.castView(view, R.id.tv_more, "field 'mTvMoreHint'");
    view = finder.findRequiredView(source, R.id.fl_view_all, "field 'mViewAll'");
    target.mViewAll = finder.castView(view, R.id.fl_view_all, "field 'mViewAll'");
  }

  /**
   * Drops every reference that bind set, so the fragment no longer holds its views once the layout
   * is torn down.
   */
  @Override public void unbind(T target) {
    target.mTopPicAl = null;
    target.mImage = null;
    target.mTime = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mQrCode = null;
    target.mTvMoreHint = null;
    target.mViewAll = null;
  }
}
