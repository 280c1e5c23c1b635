/*
 * Typed references for the pro_dialog_sku layout: a BaseConstraintLayout root holding a card view,
 * two images, a QMUI span-touch text view for the message, and five text views for the title,
 * prices and validity. Both inflate overloads create the view unattached and pass it to bind,
 * which checks the nine children in a fixed order. The first child not found makes bind throw a
 * NullPointerException with that child's resource name, so a returned binding has every field set.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseCardView;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProDialogSkuBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final BaseCardView cardView;

  @NonNull
  public final BaseImageView icon;

  @NonNull
  public final BaseImageView ivClose;

  /**
   * Declared as a QMUISpanTouchFixTextView rather than a BaseTextView, unlike the other text
   * fields.
   */
  @NonNull
  public final QMUISpanTouchFixTextView tvMessage;

  @NonNull
  public final BaseTextView tvNegative;

  @NonNull
  public final BaseTextView tvOriginalPrice;

  @NonNull
  public final BaseTextView tvPreferentialPrice;

  @NonNull
  public final BaseTextView tvTitle;

  @NonNull
  public final BaseTextView tvValidPeriod;

  private ProDialogSkuBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull BaseCardView cardView, @NonNull BaseImageView icon, @NonNull BaseImageView ivClose,
      @NonNull QMUISpanTouchFixTextView tvMessage, @NonNull BaseTextView tvNegative,
      @NonNull BaseTextView tvOriginalPrice, @NonNull BaseTextView tvPreferentialPrice,
      @NonNull BaseTextView tvTitle, @NonNull BaseTextView tvValidPeriod) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvTitle = tvTitle;
    this.tvValidPeriod = tvValidPeriod;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    // Returns the same root instance that bind received.
    return rootView;
  }

  @NonNull
  public static ProDialogSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProDialogSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_dialog_sku, parent, false);
    // Only taken when the caller asked for attachment; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProDialogSkuBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported: if both icon and iv_close are missing, id
    // is left at R.id.icon because the block exits at the first null.
    missingId: {
      id = R.id.card_view;
      BaseCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon;
      BaseImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      QMUISpanTouchFixTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      BaseTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      BaseTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      BaseTextView tvPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_period;
      BaseTextView tvValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidPeriod == null) {
        break missingId;
      }

      // Cast to BaseConstraintLayout; a root of any other class throws ClassCastException.
      return new ProDialogSkuBinding((BaseConstraintLayout) rootView, cardView, icon, ivClose,
          tvMessage, tvNegative, tvOriginalPrice, tvPreferentialPrice, tvTitle, tvValidPeriod);
    }
    // Reached only through a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
