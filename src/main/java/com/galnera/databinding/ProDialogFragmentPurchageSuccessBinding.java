/*
 * View binding for the purchase-success dialog layout: it inflates that layout and finds one close
 * image and five text views by id, keeping them in final fields. Both inflate overloads end in
 * bind, which either returns a binding with every view found or throws, so each field of an
 * instance is non-null. The layout root must be a ConstraintLayout, because bind casts it to that
 * type.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;

public final class ProDialogFragmentPurchageSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivClose;

  @NonNull
  public final BaseTextView tvAgreement;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvDisagree;

  @NonNull
  public final BaseTextView tvMessage;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ProDialogFragmentPurchageSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseImageView ivClose, @NonNull BaseTextView tvAgreement,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvDisagree,
      @NonNull BaseTextView tvMessage, @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProDialogFragmentPurchageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProDialogFragmentPurchageSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added
    // afterwards, which requires a non-null parent. bind runs on the same root either way.
    View root = inflater.inflate(R.layout.pro_dialog_fragment_purchage_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProDialogFragmentPurchageSuccessBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: the first missing view breaks out, skipping the remaining lookups and the
    // constructor and falling through to the error.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById searches the descendants of rootView for the id.
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      BaseTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      BaseTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_message;
      BaseTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the
      // layout root is another view type.
      return new ProDialogFragmentPurchageSuccessBinding((ConstraintLayout) rootView, ivClose,
          tvAgreement, tvContent, tvDisagree, tvMessage, tvTitle);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
