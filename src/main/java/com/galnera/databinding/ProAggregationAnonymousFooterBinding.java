/*
 * Binds the pro_aggregation_anonymous_footer layout, whose root must be a ConstraintLayout, to a
 * holder exposing one required text view, tips. inflate creates the view tree detached, adds it to
 * the parent if asked, and passes the root to bind. bind finds tips by id and builds the holder,
 * or throws a NullPointerException naming the missing id.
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
import com.galnera.widget.base.DnTextView;

public final class ProAggregationAnonymousFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DnTextView tips;

  private ProAggregationAnonymousFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull DnTextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProAggregationAnonymousFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProAggregationAnonymousFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false and attached afterwards by addView, so it is never added to
    // parent twice. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.pro_aggregation_anonymous_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProAggregationAnonymousFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.tips;
      DnTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast comes only after tips is found. A root of the wrong type therefore throws
      // ClassCastException, not the missing-view error.
      return new ProAggregationAnonymousFooterBinding((ConstraintLayout) rootView, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
