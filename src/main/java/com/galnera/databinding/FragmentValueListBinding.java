/*
 * Binds the fragment_value_list layout, whose root is a DnNestedScrollView, to typed fields for
 * its horizontal list, multi-state layout and vertical list. inflate creates the tree and passes
 * its root to bind. bind requires all three children by id before calling the private constructor,
 * and a missing one ends in a NullPointerException naming its resource.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnNestedScrollView;
import com.galnera.widget.base.DnRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentValueListBinding implements ViewBinding {
  @NonNull
  private final DnNestedScrollView rootView;

  @NonNull
  public final HorizontalRecyclerView horizontalRecyclerView;

  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final DnRecyclerView recyclerView;

  /**
   * Reached only from bind, so every field here has already been checked non-null.
   */
  private FragmentValueListBinding(@NonNull DnNestedScrollView rootView,
      @NonNull HorizontalRecyclerView horizontalRecyclerView,
      @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnRecyclerView recyclerView) {
    this.rootView = rootView;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DnNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // explicitly below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_value_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValueListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Each lookup stores its id first, so a break leaves id holding the first child not found. The
    // order is horizontalRecyclerView, multi_state_layout, recyclerView.
    missingId: {
      id = R.id.horizontalRecyclerView;
      HorizontalRecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.multi_state_layout;
      DnMultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      DnRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a DnNestedScrollView throws
      // ClassCastException.
      return new FragmentValueListBinding((DnNestedScrollView) rootView, horizontalRecyclerView,
          multiStateLayout, recyclerView);
    }
    // Turns the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
