/*
 * Connects the views of a paid-column card layout to the holder's fields and routes taps on the
 * buy button to the holder's onViewClicked. bind must run before the holder reads those fields,
 * and unbind clears them afterwards.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class PayColumnBlackCardHolder$$ViewBinder<T extends PayColumnBlackCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent from source. Each cast throws if the view has another
    // type. So a layout mismatch shows up at bind time, not as a null field later.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
    target.mImageIv = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTv'");
    target.mDescriptionTv = (TextView) finder.castView(view, R.id.tv_description, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBuyBtn' and method 'onViewClicked'");
    target.mBuyBtn = (Button) finder.castView(view, R.id.btn_buy, "field 'mBuyBtn'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageIv = null;
    target.mTitleTv = null;
    target.mDescriptionTv = null;
    target.mPriceTv = null;
    target.mBuyBtn = null;
  }
}
