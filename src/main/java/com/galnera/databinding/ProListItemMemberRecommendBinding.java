/*
 * Wraps the member recommend list item, whose whole tree is one BaseTextView with no children to
 * look up. inflate builds it from the layout resource and bind casts the root. getRoot is the only
 * way to reach that text view.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMemberRecommendBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.BaseTextView rootView;

  private ProListItemMemberRecommendBinding(@androidx.annotation.NonNull com.galnera.widget.base.BaseTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.BaseTextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMemberRecommendBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMemberRecommendBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.pro_list_item_member_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs on the inflated root after any attach, so the returned binding wraps the same view
    // that was added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMemberRecommendBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is rejected here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting is the only check on the tree. A root that is not a BaseTextView throws
    // ClassCastException.
    return new ProListItemMemberRecommendBinding((com.galnera.widget.base.BaseTextView) rootView);
  }
}
