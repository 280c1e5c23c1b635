/*
 * Binds the three views of ADDialogFragment. bind finds each required id in the source and assigns
 * it to a fragment field, casting the two images to ImageView. unbind sets those fields back to
 * null.
 */
package com.galnera.module.ad;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ADDialogFragment$$ViewBinder<T extends ADDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted field name goes into the error
    // message.
    view = finder.findRequiredView(source, R.id.iv_ad_image, "field 'mAdImageIv'");
    target.mAdImageIv = finder.castView(view, R.id.iv_ad_image, "field 'mAdImageIv'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
    target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
    view = finder.findRequiredView(source, R.id.tv_advertisement, "field 'mAdvertisementTv'");
    // The label is stored as a plain View, matching the field's type, so no cast is needed.
    target.mAdvertisementTv = view;
  }

  @Override public void unbind(T target) {
    target.mAdImageIv = null;
    target.mCloseIv = null;
    target.mAdvertisementTv = null;
  }
}
