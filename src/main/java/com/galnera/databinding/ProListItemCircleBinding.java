/*
 * Binds the circle list item, whose WindowVisibilityChangedViewGroup root holds an included header
 * layout and a NewsRecommendViewFlipper. Unlike a plain view field, the included header is exposed
 * as its own ProIncludeHeaderMainDeepGroupBinding, built by binding the included root found by id.
 * bind resolves the header first and the flipper second, and throws with the missing view's
 * resource name if either root lookup fails.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.NewsRecommendViewFlipper;
import com.galnera.widget.WindowVisibilityChangedViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemCircleBinding implements ViewBinding {
  @NonNull
  private final WindowVisibilityChangedViewGroup rootView;

  @NonNull
  public final ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup;

  @NonNull
  public final NewsRecommendViewFlipper viewFlipper;

  private ProListItemCircleBinding(@NonNull WindowVisibilityChangedViewGroup rootView,
      @NonNull ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup,
      @NonNull NewsRecommendViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.includeHeaderGroup = includeHeaderGroup;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public WindowVisibilityChangedViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachment happens through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_list_item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up as a plain View because only its root is needed here; its own
      // children are resolved by the nested binding below.
      id = R.id.include_header_group;
      View includeHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderGroup == null) {
        break missingId;
      }
      // The nested binding is built before the flipper lookup, so the header's content is bound
      // even when the flipper then turns out to be missing.
      ProIncludeHeaderMainDeepGroupBinding binding_includeHeaderGroup = ProIncludeHeaderMainDeepGroupBinding.bind(includeHeaderGroup);

      // id is reassigned only after the header has been found and bound, so a missing flipper is
      // reported as viewFlipper, not as the header.
      id = R.id.viewFlipper;
      NewsRecommendViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root must be a WindowVisibilityChangedViewGroup for this cast to succeed.
      return new ProListItemCircleBinding((WindowVisibilityChangedViewGroup) rootView,
          binding_includeHeaderGroup, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
