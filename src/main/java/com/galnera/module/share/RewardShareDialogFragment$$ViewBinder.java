/*
 * ButterKnife binder that looks up the dialog's ad image, close button and root layout by id in
 * the inflated view and assigns them to the fragment's package-private fields. Each lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.galnera.module.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;

public class RewardShareDialogFragment$$ViewBinder<T extends RewardShareDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ad_image, "field 'mADImageIv'");
    target.mADImageIv = (ImageView) finder.castView(view, R.id.iv_ad_image, "field 'mADImageIv'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = (ImageView) finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mRootLl'");
    target.mRootLl = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'mRootLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references once the fragment calls unbind.
    target.mADImageIv = null;
    target.mCloseIv = null;
    target.mRootLl = null;
  }
}
