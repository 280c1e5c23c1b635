/*
 * Gives typed access to the hotspot interpretation list item: a DnConstraintLayout root with an
 * included group header and a BaseRecyclerView list. inflate builds the tree from the layout
 * resource and delegates to bind, which can also be called on an existing tree. bind finds the
 * header, wraps it in its own nested binding, then finds the list. It throws, naming the id, as
 * soon as either lookup comes back empty.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMainDeepHotspotInterpretationBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.DnConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.BaseRecyclerView rvList;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ProListItemMainDeepHotspotInterpretationBinding(
      @androidx.annotation.NonNull com.galnera.widget.base.DnConstraintLayout rootView,
      @androidx.annotation.NonNull ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup,
      @androidx.annotation.NonNull com.galnera.widget.base.BaseRecyclerView rvList) {
    this.rootView = rootView;
    this.includeHeaderGroup = includeHeaderGroup;
    this.rvList = rvList;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.DnConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepHotspotInterpretationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Produces a detached tree whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepHotspotInterpretationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the returned root is the item
    // itself. Attaching comes afterwards and requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_main_deep_hotspot_interpretation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepHotspotInterpretationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_header_group;
      android.view.View includeHeaderGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderGroup == null) {
        break missingId;
      }
      // The header binding is created before rv_list is searched, so header problems come first in
      // the order of checks.
      ProIncludeHeaderMainDeepGroupBinding binding_includeHeaderGroup = ProIncludeHeaderMainDeepGroupBinding.bind(includeHeaderGroup);

      id = R.id.rv_list;
      com.galnera.widget.base.BaseRecyclerView rvList = (com.galnera.widget.base.BaseRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Casting the root to DnConstraintLayout throws ClassCastException if the tree has a
      // different root type.
      return new ProListItemMainDeepHotspotInterpretationBinding((com.galnera.widget.base.DnConstraintLayout) rootView,
          binding_includeHeaderGroup, rvList);
    }
    // For example, if the header is present but rv_list is missing, id was last set to rv_list, so
    // that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
