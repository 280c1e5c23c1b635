/*
 * Connects the three view fields of MomentDetailHeaderBinder to the header layout. bind finds
 * header_all, tv_release_time and item_ad in the source and stores each one on the target, cast to
 * that field's type. unbind sets all three fields back to null.
 */
package com.galnera.module.moment.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentDetailHeaderBinder$$ViewBinder<T extends MomentDetailHeaderBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when an id is missing, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.header_all, "field 'headerAll'");
    target.headerAll = finder.castView(view, R.id.header_all, "field 'headerAll'");
    view = finder.findRequiredView(source, R.id.tv_release_time, "field 'mReleaseTime'");
    target.mReleaseTime = finder.castView(view, R.id.tv_release_time, "field 'mReleaseTime'");
    view = finder.findRequiredView(source, R.id.item_ad, "field 'mAd'");
    target.mAd = finder.castView(view, R.id.item_ad, "field 'mAd'");
  }

  @Override
  public void unbind(T target) {
    target.headerAll = null;
    target.mReleaseTime = null;
    target.mAd = null;
  }
}
