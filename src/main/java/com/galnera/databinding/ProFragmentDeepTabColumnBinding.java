/*
 * Binds pro_fragment_deep_tab_column, exposing a content constraint layout, a sliding tab layout
 * and an HXViewPager under a DnMultiStateLayout root. inflate creates the view tree and hands it
 * to bind. bind resolves each required child by id and throws a NullPointerException naming the
 * first one it cannot find. Because the root is the multi-state layout, getRoot and
 * multiStateLayout refer to the same view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnSlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentDeepTabColumnBinding implements ViewBinding {
  @NonNull
  private final DnMultiStateLayout rootView;

  @NonNull
  public final BaseConstraintLayout clContent;

  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final DnSlidingTabLayout tabLayout;

  @NonNull
  public final HXViewPager viewPager;

  private ProFragmentDeepTabColumnBinding(@NonNull DnMultiStateLayout rootView,
      @NonNull BaseConstraintLayout clContent, @NonNull DnMultiStateLayout multiStateLayout,
      @NonNull DnSlidingTabLayout tabLayout, @NonNull HXViewPager viewPager) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.multiStateLayout = multiStateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached, so parent only contributes layout parameters. With
   * attachToParent true the root is added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ProFragmentDeepTabColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_fragment_deep_tab_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentDeepTabColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProFragmentDeepTabColumnBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_content, tab_layout, view_pager, and id always holds the one
    // being tried. A break therefore leaves id pointing at the first absent view for the error
    // message below.
    missingId: {
      id = R.id.cl_content;
      BaseConstraintLayout clContent = (BaseConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is reused here rather than searched for, so this field is the same object as
      // rootView.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      id = R.id.tab_layout;
      DnSlidingTabLayout tabLayout = (DnSlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HXViewPager viewPager = (HXViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ProFragmentDeepTabColumnBinding((DnMultiStateLayout) rootView, clContent,
          multiStateLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
