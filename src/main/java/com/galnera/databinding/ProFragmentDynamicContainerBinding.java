/*
 * Binds pro_fragment_dynamic_container, whose root is a DnConstraintLayout with publish and search
 * icons, a sliding tab layout, a view pager and a status-bar view beneath it. Both inflate
 * overloads funnel into bind, which looks up the five children by id in a fixed order. It
 * constructs the binding only if every lookup succeeds. The first absent child ends binding with a
 * NullPointerException carrying its resource name, so the fields of a returned instance are never
 * null.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnSlidingTabLayout;
import com.galnera.widget.base.DnView;
import com.galnera.widget.base.DnViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentDynamicContainerBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivPublish;

  @NonNull
  public final DnImageView ivSearch;

  @NonNull
  public final DnSlidingTabLayout tabLayout;

  @NonNull
  public final DnViewPager viewPager;

  @NonNull
  public final DnView viewStatusBar;

  private ProFragmentDynamicContainerBinding(@NonNull DnConstraintLayout rootView,
      @NonNull BaseImageView ivPublish, @NonNull DnImageView ivSearch,
      @NonNull DnSlidingTabLayout tabLayout, @NonNull DnViewPager viewPager,
      @NonNull DnView viewStatusBar) {
    this.rootView = rootView;
    this.ivPublish = ivPublish;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate only so the root gets matching layout parameters. Attachment
   * happens through addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ProFragmentDynamicContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_fragment_dynamic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentDynamicContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The labeled block acts as a single failure exit: each null check breaks out with id still set
   * to the view just searched. For example, id is R.id.view_pager if the tab layout was found but
   * the pager was not.
   */
  @NonNull
  public static ProFragmentDynamicContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_publish;
      BaseImageView ivPublish = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_search;
      DnImageView ivSearch = (DnImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DnSlidingTabLayout tabLayout = (DnSlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      DnViewPager viewPager = (DnViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      DnView viewStatusBar = (DnView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a DnConstraintLayout; it
      // runs only after every child was found.
      return new ProFragmentDynamicContainerBinding((DnConstraintLayout) rootView, ivPublish,
          ivSearch, tabLayout, viewPager, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
