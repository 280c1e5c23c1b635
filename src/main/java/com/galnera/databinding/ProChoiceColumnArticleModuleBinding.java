/*
 * Holds references to the pro_choice_column_article_module layout: a BaseLinearLayout root
 * containing a recycler list, a title and a see-more text. inflate builds the tree, attaches it if
 * asked, and calls bind. bind resolves the three children by id in order. It returns a holder, or
 * throws a NullPointerException naming the first id that was not found.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.base.DnTextView;

/**
 * All three child fields are final and never null once built, so callers can use them without null
 * checks.
 */
public final class ProChoiceColumnArticleModuleBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final DnRecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvSeeMore;

  @NonNull
  public final DnTextView tvTitle;

  private ProChoiceColumnArticleModuleBinding(@NonNull BaseLinearLayout rootView,
      @NonNull DnRecyclerView recyclerView, @NonNull BaseTextView tvSeeMore,
      @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProChoiceColumnArticleModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProChoiceColumnArticleModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true, false is passed here, because the attach is done by addView
    // just after.
    View root = inflater.inflate(R.layout.pro_choice_column_article_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProChoiceColumnArticleModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // If both recycler_view and tv_title are missing, only recycler_view is reported. It is
      // checked first, and the break skips the rest.
      id = R.id.recycler_view;
      DnRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      BaseTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BaseLinearLayout only after every child is found. A root of another
      // type throws ClassCastException here.
      return new ProChoiceColumnArticleModuleBinding((BaseLinearLayout) rootView, recyclerView,
          tvSeeMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
