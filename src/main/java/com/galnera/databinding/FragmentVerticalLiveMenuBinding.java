/*
 * Binds the fragment_vertical_live_menu layout to a close image, a SlidingTabLayout and a
 * BaseViewPager under a BaseLinearLayout root. The inflate overloads produce the tree, and bind
 * resolves the three children by id in a fixed order before building the binding. Any child not
 * found stops binding with a NullPointerException that names it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVerticalLiveMenuBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final BaseImageView ivClose;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final BaseViewPager viewPager;

  /**
   * Private, so only bind calls it, after every child lookup has returned a view.
   */
  private FragmentVerticalLiveMenuBinding(@NonNull BaseLinearLayout rootView,
      @NonNull BaseImageView ivClose, @NonNull SlidingTabLayout tabLayout,
      @NonNull BaseViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalLiveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root has no parent layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalLiveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vertical_live_menu, parent, false);
    // Requires a non-null parent when true, because the inflate above never attaches the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalLiveMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id holds the id of the lookup that ran last, so on a break it identifies the missing view.
    // iv_close is checked first, then tab_layout, then view_pager.
    missingId: {
      id = R.id.iv_close;
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BaseViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root without checking, so a root of another type throws ClassCastException.
      return new FragmentVerticalLiveMenuBinding((BaseLinearLayout) rootView, ivClose, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
