/*
 * Looks up the five views of the permission overlay layout, stores them in the target's fields,
 * and clears them all on unbind.
 */
package com.galnera.pro.widget.permission;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProPermissionOverlayView$$ViewBinder<T extends com.galnera.pro.widget.permission.ProPermissionOverlayView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error if its id is missing, and each cast fails if the view has
    // another type, so binding succeeds only when all five views are present and typed as
    // expected.
    view = (View) finder.findRequiredView(source, R.id.fl_root, "field 'mRootFl'");
    target.mRootFl = (FrameLayout) finder.castView(view, R.id.fl_root, "field 'mRootFl'");
    view = (View) finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'");
    target.mMaskIv = (ImageView) finder.castView(view, R.id.iv_mask, "field 'mMaskIv'");
    view = (View) finder.findRequiredView(source, R.id.cv, "field 'mCardView'");
    target.mCardView = (CardView) finder.castView(view, R.id.cv, "field 'mCardView'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy_vip, "field 'mBuyVipBtn'");
    target.mBuyVipBtn = (TextView) finder.castView(view, R.id.tv_buy_vip, "field 'mBuyVipBtn'");
    view = (View) finder.findRequiredView(source, R.id.btn_buy_vip, "field 'mBuyVipView'");
    // The buy button container is stored as a plain View with no cast, so any view type with this
    // id is accepted.
    target.mBuyVipView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRootFl = null;
    target.mMaskIv = null;
    target.mCardView = null;
    target.mBuyVipBtn = null;
    target.mBuyVipView = null;
  }
}
