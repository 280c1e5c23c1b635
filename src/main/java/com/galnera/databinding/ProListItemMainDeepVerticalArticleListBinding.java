/*
 * Gives typed access to the vertical article list item: a DnConstraintLayout root with an included
 * group header and a DnRecyclerView. inflate creates the tree from the layout resource and hands
 * the root to bind, which also works on an existing tree. bind locates the header and turns it
 * into a nested ProIncludeHeaderMainDeepGroupBinding, then locates the recycler view. It throws
 * with the failing id's resource name if either lookup fails.
 */
package com.galnera.databinding;

import com.galnera.R;

public final class ProListItemMainDeepVerticalArticleListBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final com.galnera.widget.base.DnConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup;

  @androidx.annotation.NonNull
  public final com.galnera.widget.base.DnRecyclerView recyclerView;

  /**
   * Private; instances come only from bind, once both views are confirmed present.
   */
  private ProListItemMainDeepVerticalArticleListBinding(
      @androidx.annotation.NonNull com.galnera.widget.base.DnConstraintLayout rootView,
      @androidx.annotation.NonNull ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup,
      @androidx.annotation.NonNull com.galnera.widget.base.DnRecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeHeaderGroup = includeHeaderGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public com.galnera.widget.base.DnConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepVerticalArticleListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Leaves the item detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepVerticalArticleListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here, because attaching is always deferred to
    // the addView below. That call needs a non-null parent when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.pro_list_item_main_deep_vertical_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ProListItemMainDeepVerticalArticleListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_header_group;
      android.view.View includeHeaderGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderGroup == null) {
        break missingId;
      }
      // The header is bound before recycler_view is looked up, so the header's checks run first.
      ProIncludeHeaderMainDeepGroupBinding binding_includeHeaderGroup = ProIncludeHeaderMainDeepGroupBinding.bind(includeHeaderGroup);

      id = R.id.recycler_view;
      com.galnera.widget.base.DnRecyclerView recyclerView = (com.galnera.widget.base.DnRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a DnConstraintLayout.
      return new ProListItemMainDeepVerticalArticleListBinding((com.galnera.widget.base.DnConstraintLayout) rootView,
          binding_includeHeaderGroup, recyclerView);
    }
    // If recycler_view is missing, id was last set to recycler_view, so that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
