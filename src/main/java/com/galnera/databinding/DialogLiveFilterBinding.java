/*
 * Typed view references for the dialog_live_filter layout: a BaseLinearLayout root with the two
 * text views tv_all and tv_vip. Both inflate overloads end in bind, which resolves each child in
 * order and fails on the first one missing.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLiveFilterBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final BaseTextView tvAll;

  @NonNull
  public final BaseTextView tvVip;

  private DialogLiveFilterBinding(@NonNull BaseLinearLayout rootView, @NonNull BaseTextView tvAll,
      @NonNull BaseTextView tvVip) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root itself is returned; it is added to
    // parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.dialog_live_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the last id tried, so a break leaves it naming the missing view; if tv_vip is
      // absent, the exception reports the resource name of R.id.tv_vip.
      id = R.id.tv_all;
      BaseTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      BaseTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BaseLinearLayout.
      return new DialogLiveFilterBinding((BaseLinearLayout) rootView, tvAll, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
