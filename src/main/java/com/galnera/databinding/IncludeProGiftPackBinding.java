/*
 * Binds the two ImageViews of include_pro_gift_pack after its views are inflated straight into a
 * parent supplied by the caller. The root kept here is that parent, not a separate view, and the
 * only inflate overload requires the parent.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnera.R;

public final class IncludeProGiftPackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView proRemind;

  @NonNull
  public final ImageView proRemindBg;

  private IncludeProGiftPackBinding(@NonNull View rootView, @NonNull ImageView proRemind,
      @NonNull ImageView proRemindBg) {
    this.rootView = rootView;
    this.proRemind = proRemind;
    this.proRemindBg = proRemindBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added to parent and bound from parent, so getRoot returns the
    // caller's ViewGroup and the lookups search its whole hierarchy.
    inflater.inflate(R.layout.include_pro_gift_pack, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeProGiftPackBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ImageView proRemind = rootView.findViewById(R.id.pro_remind);
      if (proRemind == null) {
        missingId = "proRemind";
        break missingId;
      }
      ImageView proRemindBg = rootView.findViewById(R.id.pro_remind_bg);
      if (proRemindBg == null) {
        missingId = "proRemindBg";
        break missingId;
      }
      // No cast is needed because the root is kept as a plain View.
      return new IncludeProGiftPackBinding(rootView, proRemind, proRemindBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
