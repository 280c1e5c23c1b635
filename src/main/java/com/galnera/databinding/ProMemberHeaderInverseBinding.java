/*
 * Binds the pro_member_header_inverse layout: a BaseConstraintLayout root holding a
 * BaseRecyclerView and a coupon slogan view. Its shape matches the header binding, except that
 * tvCouponSlogan is typed DnTextView instead of BaseTextView. Both inflate methods route into
 * bind, which either returns a full binding or throws.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProMemberHeaderInverseBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * If the view under tv_coupon_slogan is not a DnTextView, bind fails with ClassCastException at
   * the assignment.
   */
  @NonNull
  public final DnTextView tvCouponSlogan;

  private ProMemberHeaderInverseBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull BaseRecyclerView recyclerView, @NonNull DnTextView tvCouponSlogan) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCouponSlogan = tvCouponSlogan;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMemberHeaderInverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMemberHeaderInverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout params at inflation. Attaching is done
    // separately below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pro_member_header_inverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMemberHeaderInverseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_coupon_slogan;
      DnTextView tvCouponSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSlogan == null) {
        break missingId;
      }

      return new ProMemberHeaderInverseBinding((BaseConstraintLayout) rootView, recyclerView,
          tvCouponSlogan);
    }
    // Only reached by a break. If both children are absent, id still holds recycler_view's ID
    // because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
