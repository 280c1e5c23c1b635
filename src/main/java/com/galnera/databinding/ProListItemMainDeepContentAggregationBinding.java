/*
 * Binds the content aggregation list item: a DnConstraintLayout root holding an included group
 * header, an OverScrollLayout and two recycler views, one horizontal and one vertical. inflate
 * creates the tree from the layout resource and forwards the root to bind, which also accepts a
 * tree made elsewhere. bind finds the header view first and wraps it in its own
 * ProIncludeHeaderMainDeepGroupBinding, then looks up the remaining three views in order. The
 * finished instance exposes the header as a nested binding and the other views as typed fields.
 * Any missing id aborts with an exception naming it.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMainDeepContentAggregationBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.DnConstraintLayout rootView;

  /**
   * Holds the header's nested binding, not a view; the header's children are reached through this
   * object's own fields.
   */
  @androidx.annotation.NonNull
  public final ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup;

  @androidx.annotation.NonNull
  public final com.galnera.widget.OverScrollLayout overScrollLayout;

  @androidx.annotation.NonNull
  public final com.galnera.widget.HorizontalRecyclerView recyclerViewHorizontal;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnRecyclerView recyclerViewVertical;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ProListItemMainDeepContentAggregationBinding(@androidx.annotation.NonNull com.galnera.widget.base.DnConstraintLayout rootView,
      @androidx.annotation.NonNull ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup,
      @androidx.annotation.NonNull com.galnera.widget.OverScrollLayout overScrollLayout,
      @androidx.annotation.NonNull com.galnera.widget.HorizontalRecyclerView recyclerViewHorizontal,
      @androidx.annotation.NonNull com.galnera.widget.base.DnRecyclerView recyclerViewVertical) {
    this.rootView = rootView;
    this.includeHeaderGroup = includeHeaderGroup;
    this.overScrollLayout = overScrollLayout;
    this.recyclerViewHorizontal = recyclerViewHorizontal;
    this.recyclerViewVertical = recyclerViewVertical;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.DnConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepContentAggregationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepContentAggregationBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the same root reaches bind in both cases. Attaching is a
    // separate addView that requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_main_deep_content_aggregation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepContentAggregationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_header_group;
      // Found as a plain View because only the binding built from it is stored, not the view
      // itself.
      android.view.View includeHeaderGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderGroup == null) {
        break missingId;
      }
      // Built as soon as the header view is found and before overScrollLayout is searched, so
      // anything the header's own bind rejects surfaces before the later lookups run.
      ProIncludeHeaderMainDeepGroupBinding binding_includeHeaderGroup = ProIncludeHeaderMainDeepGroupBinding.bind(includeHeaderGroup);

      id = R.id.overScrollLayout;
      com.galnera.widget.OverScrollLayout overScrollLayout = (com.galnera.widget.OverScrollLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_horizontal;
      com.galnera.widget.HorizontalRecyclerView recyclerViewHorizontal = (com.galnera.widget.HorizontalRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHorizontal == null) {
        break missingId;
      }

      id = R.id.recycler_view_vertical;
      com.galnera.widget.base.DnRecyclerView recyclerViewVertical = (com.galnera.widget.base.DnRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVertical == null) {
        break missingId;
      }

      // The root must really be a DnConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ProListItemMainDeepContentAggregationBinding((com.galnera.widget.base.DnConstraintLayout) rootView,
          binding_includeHeaderGroup, overScrollLayout, recyclerViewHorizontal, recyclerViewVertical);
    }
    // id holds whichever lookup broke out. If recycler_view_horizontal is absent, for instance,
    // the message names that id, and recycler_view_vertical is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
