/*
 * Binds four display fields and the renew button of a PaidColumnOrderedHolder by id, and routes
 * clicks on that button to the holder's onViewClicked; unbind nulls all five fields.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class PaidColumnOrderedHolder$$ViewBinder<T extends PaidColumnOrderedHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mImageIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mExpireDateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_expire_date, "field 'mExpireDateTv'"), R.id.tv_expire_date, "field 'mExpireDateTv'");
    target.mDescriptionTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'"), R.id.tv_description, "field 'mDescriptionTv'");
    View view;
    // The button is found once into a local because the same View both becomes the field and
    // receives the listener. The description names both, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.btn_renew, "field 'mRenewBtn' and method 'onViewClicked'");
    target.mRenewBtn = finder.castView(view, R.id.btn_renew, "field 'mRenewBtn'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the references so the holder stops pointing at views from the layout it was bound to.
   */
  @Override public void unbind(T target) {
    target.mImageIv = null;
    target.mTitleTv = null;
    target.mExpireDateTv = null;
    target.mDescriptionTv = null;
    target.mRenewBtn = null;
  }
}
