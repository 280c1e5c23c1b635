package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;

import k0.c_2;
import k0.d_2;

/**
 * A view binding class for the layout `fragment_common_no_refresh`.
 */
public final class FragmentCommonNoRefreshBinding implements c_2 {
  /**
   * This is the same object as multiStateLayout, because the root doubles as the multi-state
   * layout.
   */
  @m0_2
  private final DnMultiStateLayout rootView;

  @m0_2
  public final DnMultiStateLayout multiStateLayout;

  @m0_2
  public final DnRecyclerView recyclerView;

  private FragmentCommonNoRefreshBinding(@m0_2 DnMultiStateLayout rootView,
      @m0_2 DnMultiStateLayout multiStateLayout, @m0_2 DnRecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @m0_2
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentCommonNoRefreshBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentCommonNoRefreshBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_no_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentCommonNoRefreshBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      // The multi-state layout is the root itself, so it needs no lookup and no missing-ID check.
      // A root of another type throws ClassCastException here.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      // recycler_view is the only required child. If it is absent, the block is left and its name
      // reported.
      id = R.id.recycler_view;
      DnRecyclerView recyclerView = d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCommonNoRefreshBinding((DnMultiStateLayout) rootView, multiStateLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
