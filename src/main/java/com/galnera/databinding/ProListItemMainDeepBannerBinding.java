/*
 * Wraps the banner list item's view tree, a BaseFrameLayout root holding an RvBanner and two
 * DnView backgrounds, so callers reach those views through typed fields. The tree comes either
 * from inflate, which builds it from the layout resource and hands the root to bind, or from bind
 * on a tree built elsewhere. bind searches the root's descendants by id in a fixed order. It
 * throws at the first id it cannot find, and otherwise returns an instance holding all three
 * views.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMainDeepBannerBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.BaseFrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.galnera.widget.rvbanner.RvBanner rvBanner;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnView viewBg1;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnView viewBg2;

  /**
   * Private, so every instance comes from bind, which has already confirmed that all three views
   * are present.
   */
  private ProListItemMainDeepBannerBinding(@androidx.annotation.NonNull com.galnera.widget.base.BaseFrameLayout rootView,
      @androidx.annotation.NonNull com.galnera.widget.rvbanner.RvBanner rvBanner,
      @androidx.annotation.NonNull com.galnera.widget.base.DnView viewBg1,
      @androidx.annotation.NonNull com.galnera.widget.base.DnView viewBg2) {
    this.rootView = rootView;
    this.rvBanner = rvBanner;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.BaseFrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepBannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent layout params and stays detached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepBannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens below through addView, which needs a non-null parent whenever
    // attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_main_deep_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepBannerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_banner;
      com.galnera.widget.rvbanner.RvBanner rvBanner = (com.galnera.widget.rvbanner.RvBanner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.view_bg1;
      com.galnera.widget.base.DnView viewBg1 = (com.galnera.widget.base.DnView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      id = R.id.view_bg2;
      com.galnera.widget.base.DnView viewBg2 = (com.galnera.widget.base.DnView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewBg2 == null) {
        break missingId;
      }

      // The root is cast to BaseFrameLayout, so a tree whose root is some other view type fails
      // here with a ClassCastException.
      return new ProListItemMainDeepBannerBinding((com.galnera.widget.base.BaseFrameLayout) rootView,
          rvBanner, viewBg1, viewBg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
