/*
 * Gives typed access to the classify list item: a BaseFrameLayout root holding an image view and
 * two text views, a free label and a title. inflate builds the tree from the layout resource and
 * passes its root to bind. Code that already holds the tree can call bind directly. bind looks up
 * the three children by id in order and returns a binding only when all of them exist; otherwise
 * it throws, naming the id that failed.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMainDeepClassifyItemBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.BaseFrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.BaseImageView ivImage;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.BaseTextView tvFree;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.BaseTextView tvTitle;

  /**
   * Private constructor; callers reach it only through bind, so each field is guaranteed to hold a
   * found view.
   */
  private ProListItemMainDeepClassifyItemBinding(@androidx.annotation.NonNull com.galnera.widget.base.BaseFrameLayout rootView,
      @androidx.annotation.NonNull com.galnera.widget.base.BaseImageView ivImage,
      @androidx.annotation.NonNull com.galnera.widget.base.BaseTextView tvFree,
      @androidx.annotation.NonNull com.galnera.widget.base.BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvFree = tvFree;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.BaseFrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepClassifyItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Shortcut for a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepClassifyItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, never the
    // parent. A true attachToParent with a null parent would fail at addView.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_main_deep_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepClassifyItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      com.galnera.widget.base.BaseImageView ivImage = (com.galnera.widget.base.BaseImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_free;
      com.galnera.widget.base.BaseTextView tvFree = (com.galnera.widget.base.BaseTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      com.galnera.widget.base.BaseTextView tvTitle = (com.galnera.widget.base.BaseTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs a BaseFrameLayout root; any other root type throws ClassCastException.
      return new ProListItemMainDeepClassifyItemBinding((com.galnera.widget.base.BaseFrameLayout) rootView,
          ivImage, tvFree, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // iv_image is found but tv_free is not, the message ends with the full resource name of
    // tv_free and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
