/*
 * Binds pro_fragment_my_trend_list, a DnConstraintLayout root that contains a CommonListView and a
 * TitleBar. inflate creates the tree and delegates to bind, which finds both children by id. bind
 * fails with a NullPointerException naming whichever child is absent first, and common_list_view
 * is checked before title_bar.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentMyTrendListBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final CommonListView commonListView;

  @NonNull
  public final TitleBar titleBar;

  private ProFragmentMyTrendListBinding(@NonNull DnConstraintLayout rootView,
      @NonNull CommonListView commonListView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.commonListView = commonListView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required when attachToParent is true, because the root is added with
   * addView after detached inflation.
   */
  @NonNull
  public static ProFragmentMyTrendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_fragment_my_trend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentMyTrendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProFragmentMyTrendListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_list_view;
      CommonListView commonListView = (CommonListView) ViewBindings.findChildViewById(rootView, id);
      if (commonListView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a DnConstraintLayout.
      return new ProFragmentMyTrendListBinding((DnConstraintLayout) rootView, commonListView,
          titleBar);
    }
    // getResourceName converts the numeric id left by the failing lookup into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
