/*
 * Wraps the market hotspot list item: a DnFrameLayout root whose only bound child is a
 * DnRecyclerView. inflate builds the tree from the layout resource and passes it to bind. bind
 * returns a binding when the recycler view is found and otherwise throws with its resource name.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMarketHotspotBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.DnFrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnRecyclerView recyclerView;

  /**
   * Private; bind is the only way to get an instance.
   */
  private ProListItemMarketHotspotBinding(@androidx.annotation.NonNull com.galnera.widget.base.DnFrameLayout rootView,
      @androidx.annotation.NonNull com.galnera.widget.base.DnRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.DnFrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMarketHotspotBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMarketHotspotBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching is a separate addView that needs a non-null
    // parent.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_market_hotspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMarketHotspotBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up the required child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      com.galnera.widget.base.DnRecyclerView recyclerView = (com.galnera.widget.base.DnRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a DnFrameLayout, or this cast throws ClassCastException.
      return new ProListItemMarketHotspotBinding((com.galnera.widget.base.DnFrameLayout) rootView,
          recyclerView);
    }
    // With a single lookup, this path always reports recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
