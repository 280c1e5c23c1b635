/*
 * Holds the views of the QR-code share layout so callers reach them without repeated lookups. Both
 * inflate overloads inflate the layout and pass its root to bind. bind finds each required child
 * by id, casts the root to BaseConstraintLayout and builds the holder. The first child not found
 * ends binding with a NullPointerException that names its resource.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProIncludeShareInterpretationQrCodeBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivQrCode;

  @NonNull
  public final BaseView viewQrCodeBg;

  /**
   * Private so instances come only from bind, which has already found every view.
   */
  private ProIncludeShareInterpretationQrCodeBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull BaseImageView ivQrCode, @NonNull BaseView viewQrCodeBg) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.viewQrCodeBg = viewQrCodeBg;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProIncludeShareInterpretationQrCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProIncludeShareInterpretationQrCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so it can still supply layout
    // params suited to that parent; attaching is then done by hand. When attachToParent is true
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pro_include_share_interpretation_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProIncludeShareInterpretationQrCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each failed lookup breaks out of this block straight to the throw, so later lookups are
    // skipped. If iv_qr_code is found but view_qr_code_bg is not, id still holds view_qr_code_bg
    // and the message names that view.
    missingId: {
      id = R.id.iv_qr_code;
      BaseImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.view_qr_code_bg;
      BaseView viewQrCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrCodeBg == null) {
        break missingId;
      }

      return new ProIncludeShareInterpretationQrCodeBinding((BaseConstraintLayout) rootView, ivQrCode,
          viewQrCodeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
