/*
 * Binds the include_stock_guide_table layout, a DnLinearLayout root with a horizontal nested
 * scroll view and two recycler views, to typed fields. The inflate overloads create the tree, and
 * bind resolves the three children by id before the private constructor stores them. A child not
 * found ends binding with a NullPointerException naming it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.HorizontalNestedScrollView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeStockGuideTableBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final HorizontalNestedScrollView horizontalScrollView2;

  @NonNull
  public final DnRecyclerView recyclerView1;

  @NonNull
  public final DnRecyclerView recyclerView2;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private IncludeStockGuideTableBinding(@NonNull DnLinearLayout rootView,
      @NonNull HorizontalNestedScrollView horizontalScrollView2,
      @NonNull DnRecyclerView recyclerView1, @NonNull DnRecyclerView recyclerView2) {
    this.rootView = rootView;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStockGuideTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockGuideTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, the parent only supplies layout params. Attaching is done below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.include_stock_guide_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockGuideTableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it holds the first missing view. The order is
    // horizontalScrollView2, recyclerView1, recyclerView2.
    missingId: {
      id = R.id.horizontalScrollView2;
      HorizontalNestedScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      DnRecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      DnRecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException.
      return new IncludeStockGuideTableBinding((DnLinearLayout) rootView, horizontalScrollView2,
          recyclerView1, recyclerView2);
    }
    // Looks up the resource name of the missing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
