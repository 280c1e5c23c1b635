/*
 * Connects a CouponRoundSearchInvalidViewHolder to its row view. bind finds the required text view
 * and the look button by id, stores the text view in the holder's field, and sends button clicks
 * to the holder's onClickView. unbind clears the stored field.
 */
package com.galnera.module.coupons.multitype.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class CouponRoundSearchInvalidViewHolder$$ViewBinder<T extends CouponRoundSearchInvalidViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mEmptyValidCouponsTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_valid_coupons, "field 'mEmptyValidCouponsTv'"), R.id.tv_empty_valid_coupons, "field 'mEmptyValidCouponsTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_look, "method 'onClickView'");
    // The debouncing listener keeps a rapid double tap from running onClickView twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View clickedView) {
        target.onClickView();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEmptyValidCouponsTv = null;
  }
}
