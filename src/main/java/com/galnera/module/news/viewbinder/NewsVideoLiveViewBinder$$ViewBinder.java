/*
 * Assigns the fourteen view fields of NewsVideoLiveViewBinder from views found by id in a source,
 * and sets the same fields back to null on unbind. Each field pairs one layout id with one
 * concrete widget type, and the target reads these fields directly.
 */
package com.galnera.module.news.viewbinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.SignalAnimationView;

public class NewsVideoLiveViewBinder$$ViewBinder<T extends NewsVideoLiveViewBinder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source and fails with the quoted field
   * description when the view is absent. castView then casts it to the field's type, so the layout
   * must define every id listed here with a compatible widget class.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLiveLoadingView = (SignalAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'"), R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatus'"), R.id.tv_live_status, "field 'mLiveStatus'");
        target.mJoinPersonNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNum'"), R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        target.mContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContent'"), R.id.tv_content, "field 'mContent'");
        target.mLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label, "field 'mLabel'"), R.id.tv_label, "field 'mLabel'");
        // The target shows live_type_name in this view and hides it when that text is empty.
        target.mAdLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_ad, "field 'mAdLabel'"), R.id.item_ad, "field 'mAdLabel'");
        target.mLiveStatusFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_live_status, "field 'mLiveStatusFl'"), R.id.fl_live_status, "field 'mLiveStatusFl'");
        target.mLiveBgIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_bg, "field 'mLiveBgIv'"), R.id.iv_live_bg, "field 'mLiveBgIv'");
        // The target hides this cover as soon as the view is created.
        target.mCoverView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.view_cover, "field 'mCoverView'"), R.id.view_cover, "field 'mCoverView'");
        target.mLaytoutView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_layout, "field 'mLaytoutView'"), R.id.live_layout, "field 'mLaytoutView'");
        // The target casts this view's layout params to LinearLayout.LayoutParams, so it must have
        // a LinearLayout parent in the layout.
        target.mRightFlAll = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_right_all, "field 'mRightFlAll'"), R.id.fl_right_all, "field 'mRightFlAll'");
        target.mCornerRightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_corner_right, "field 'mCornerRightIv'"), R.id.iv_corner_right, "field 'mCornerRightIv'");
        target.mContentAllLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content_all, "field 'mContentAllLl'"), R.id.ll_content_all, "field 'mContentAllLl'");
        // The target forces this container's height to WRAP_CONTENT at creation.
        target.mLiveContentAllCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_live_content_all, "field 'mLiveContentAllCl'"), R.id.cl_live_content_all, "field 'mLiveContentAllCl'");
  }

  /**
   * Releases every view reference that bind set. A field added to bind needs a matching null
   * assignment here, or the target keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLiveLoadingView = null;
    target.mLiveStatus = null;
    target.mJoinPersonNum = null;
    target.mContent = null;
    target.mLabel = null;
    target.mAdLabel = null;
    target.mLiveStatusFl = null;
    target.mLiveBgIv = null;
    target.mCoverView = null;
    target.mLaytoutView = null;
    target.mRightFlAll = null;
    target.mCornerRightIv = null;
    target.mContentAllLl = null;
    target.mLiveContentAllCl = null;
  }
}
