/*
 * Gives typed access to the four required views of the pro_aggregation_author_list_dialog layout:
 * a close image, a multi-state container, a recycler list and a title. Both inflate overloads
 * build the tree detached and send the root through bind. bind resolves the children by id one
 * after another in a fixed order and builds the holder only when all four are present. The first
 * lookup that returns null stops the sequence, so the exception names that view even if later ones
 * are also missing.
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
import com.galnera.widget.base.BaseMultiStateLayout;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseTextView;

public final class ProAggregationAuthorListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivClose;

  @NonNull
  public final BaseMultiStateLayout multiStateLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final BaseTextView title;

  private ProAggregationAuthorListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseImageView ivClose, @NonNull BaseMultiStateLayout multiStateLayout,
      @NonNull BaseRecyclerView recyclerView, @NonNull BaseTextView title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProAggregationAuthorListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProAggregationAuthorListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, parent is null and the root gets no layout params from a
    // container. The caller must then add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.pro_aggregation_author_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProAggregationAuthorListDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if iv_close exists but multi_state_layout does not, id holds
      // R.id.multi_state_layout at the break and the last two lookups are skipped.
      id = R.id.iv_close;
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.multi_state_layout;
      BaseMultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProAggregationAuthorListDialogBinding((ConstraintLayout) rootView, ivClose,
          multiStateLayout, recyclerView, title);
    }
    // This line is reached only through a break, because every path that succeeds returns inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
