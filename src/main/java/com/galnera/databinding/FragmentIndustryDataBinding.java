/*
 * Wraps the fragment_industry_data layout, which binds no children and keeps only its
 * DnMultiStateLayout root. Inflating through either overload ends in bind, which rejects a null
 * view, casts the root and stores it for getRoot.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentIndustryDataBinding implements ViewBinding {
  @NonNull
  private final DnMultiStateLayout rootView;

  private FragmentIndustryDataBinding(@NonNull DnMultiStateLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndustryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndustryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_industry_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndustryDataBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception naming the parameter; a root that is not a
    // DnMultiStateLayout throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentIndustryDataBinding((DnMultiStateLayout) rootView);
  }
}
