package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.m0_2;
import c.o0_2;

import com.galnera.R;

import k0.c_2;

/**
 * A view binding class for the layout `fragment_circle_list`.
 * <p>
 * Use the static `inflate` method to inflate and bind a new view.
 */
public final class FragmentCircleListBinding implements c_2 {
  @m0_2
  private final ConstraintLayout rootView;

  private FragmentCircleListBinding(@m0_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentCircleListBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentCircleListBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. With attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_circle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout has no required children, so the only check is for a null root. A root that is not
   * a ConstraintLayout throws ClassCastException at the cast.
   */
  @m0_2
  public static FragmentCircleListBinding bind(@m0_2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCircleListBinding((ConstraintLayout) rootView);
  }
}
