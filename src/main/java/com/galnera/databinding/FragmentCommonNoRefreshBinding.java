/*
 * Binds the common list layout whose root is a DnMultiStateLayout holding a DnRecyclerView. bind
 * casts the root, looks up the recycler view by id, and throws naming that id if it is absent,
 * while the inflate overloads feed a freshly inflated tree into bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `fragment_common_no_refresh`.
 */
public final class FragmentCommonNoRefreshBinding implements ViewBinding {
  @NonNull
  private final DnMultiStateLayout rootView;

  /**
   * Same object as the private root, because bind hands the cast root view in for both constructor
   * arguments.
   */
  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final DnRecyclerView recyclerView;

  private FragmentCommonNoRefreshBinding(@NonNull DnMultiStateLayout rootView,
      @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnRecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonNoRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonNoRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the flag below decides attachment and requires a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.fragment_common_no_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonNoRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the child lookup, so a root of the wrong type throws
      // ClassCastException even when recycler_view exists.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      id = R.id.recycler_view;
      DnRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCommonNoRefreshBinding((DnMultiStateLayout) rootView, multiStateLayout, recyclerView);
    }
    // Only recycler_view can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
