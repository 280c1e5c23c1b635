/*
 * Binds the plate list item: a DnConstraintLayout root holding an arrow image and six DnTextViews,
 * including two company labels, a name, a status and a summary. inflate builds the tree from the
 * layout resource and hands its root to bind, which also accepts a tree built elsewhere. bind
 * looks up the seven children in a fixed order. It returns a binding only when every one is found,
 * and otherwise throws naming the first id it could not find. The public fields are set once in
 * the private constructor and give callers direct typed access to each child.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemPlateBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.DnConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnImageView ivArrow;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView textView;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView tvCompany1;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView tvCompany2;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView tvName;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView tvStatus;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnTextView tvSummary;

  /**
   * Private; bind is the only caller, and it passes the seven views in the same order it looked
   * them up.
   */
  private ProListItemPlateBinding(@androidx.annotation.NonNull com.galnera.widget.base.DnConstraintLayout rootView,
      @androidx.annotation.NonNull com.galnera.widget.base.DnImageView ivArrow,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView textView,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView tvCompany1,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView tvCompany2,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView tvName,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView tvStatus,
      @androidx.annotation.NonNull com.galnera.widget.base.DnTextView tvSummary) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.textView = textView;
    this.tvCompany1 = tvCompany1;
    this.tvCompany2 = tvCompany2;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSummary = tvSummary;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.DnConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemPlateBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemPlateBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root always reaches bind. When
    // attachToParent is true it is added to parent here, which must then be non-null.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemPlateBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, which is how the failure path knows which view
      // was absent.
      id = R.id.iv_arrow;
      com.galnera.widget.base.DnImageView ivArrow = (com.galnera.widget.base.DnImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // This field is bound from the text_view id, which is separate from the tv_ ids below.
      id = R.id.text_view;
      com.galnera.widget.base.DnTextView textView = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_company1;
      com.galnera.widget.base.DnTextView tvCompany1 = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCompany1 == null) {
        break missingId;
      }

      id = R.id.tv_company2;
      com.galnera.widget.base.DnTextView tvCompany2 = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCompany2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      com.galnera.widget.base.DnTextView tvName = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      com.galnera.widget.base.DnTextView tvStatus = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      com.galnera.widget.base.DnTextView tvSummary = (com.galnera.widget.base.DnTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root must be a DnConstraintLayout, or this cast throws ClassCastException.
      return new ProListItemPlateBinding((com.galnera.widget.base.DnConstraintLayout) rootView, ivArrow,
          textView, tvCompany1, tvCompany2, tvName, tvStatus, tvSummary);
    }
    // id still holds the failed lookup. For example, if the first five views are found but
    // tv_status is missing, the message names tv_status and tv_summary is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
