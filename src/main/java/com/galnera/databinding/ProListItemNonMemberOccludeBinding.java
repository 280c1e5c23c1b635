/*
 * Holds typed references to the four required children of the pro_list_item_non_member_occlude
 * layout, whose root is a DnConstraintLayout. Both inflate overloads inflate without attaching and
 * then call bind; the full overload adds the root to parent itself when asked. bind checks
 * iv_mask, tv_login_remind, tv_unlock and unlock_view in that order and stops at the first one
 * absent.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemNonMemberOccludeBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnImageView ivMask;

  @NonNull
  public final DnTextView tvLoginRemind;

  @NonNull
  public final DnTextView tvUnlock;

  @NonNull
  public final DnView unlockView;

  private ProListItemNonMemberOccludeBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnImageView ivMask, @NonNull DnTextView tvLoginRemind, @NonNull DnTextView tvUnlock,
      @NonNull DnView unlockView) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.tvLoginRemind = tvLoginRemind;
    this.tvUnlock = tvUnlock;
    this.unlockView = unlockView;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemNonMemberOccludeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not inside any container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemNonMemberOccludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by addView instead of by the inflater, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pro_list_item_non_member_occlude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemNonMemberOccludeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id set to the view that was not found; the return inside
    // the block is reached only when all four exist.
    missingId: {
      id = R.id.iv_mask;
      DnImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_login_remind;
      DnTextView tvLoginRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRemind == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      DnTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.unlock_view;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // has it, which sends control to the exception below.
      DnView unlockView = ViewBindings.findChildViewById(rootView, id);
      if (unlockView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is some other view type.
      return new ProListItemNonMemberOccludeBinding((DnConstraintLayout) rootView, ivMask,
          tvLoginRemind, tvUnlock, unlockView);
    }
    // The id is turned into its resource name so the exception reports which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
