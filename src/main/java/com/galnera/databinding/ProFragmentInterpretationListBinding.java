/*
 * Binds pro_fragment_interpretation_list, whose DnConstraintLayout root contains a title bar, a
 * refresh layout, a list, a multi-state layout and a group date frame and text. inflate builds the
 * views and passes the root to bind. bind resolves the six children by id and constructs the
 * binding only when all of them are present. Unlike bindings whose root is the multi-state layout,
 * here multiStateLayout is a separate descendant found by its own id. A missing child produces a
 * NullPointerException that names its resource id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentInterpretationListBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnFrameLayout flGroupDate;

  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final DnHXRefreshLayout refreshLayout;

  @NonNull
  public final DnRecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DnTextView tvGroupDate;

  private ProFragmentInterpretationListBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnFrameLayout flGroupDate, @NonNull DnMultiStateLayout multiStateLayout,
      @NonNull DnHXRefreshLayout refreshLayout, @NonNull DnRecyclerView rvList,
      @NonNull TitleBar titleBar, @NonNull DnTextView tvGroupDate) {
    this.rootView = rootView;
    this.flGroupDate = flGroupDate;
    this.multiStateLayout = multiStateLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvGroupDate = tvGroupDate;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards when attachToParent
   * is true. A null parent is therefore valid only with attachToParent false.
   */
  @NonNull
  public static ProFragmentInterpretationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_fragment_interpretation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentInterpretationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * id is reassigned before each lookup, and on the first null result the block is left with id
   * naming that view. For example, a layout without rv_list fails with the resource name of
   * rv_list even if title_bar and tv_group_date are present, because those lookups are never
   * reached.
   */
  @NonNull
  public static ProFragmentInterpretationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_group_date;
      DnFrameLayout flGroupDate = (DnFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGroupDate == null) {
        break missingId;
      }

      // Looked up by id, so the multi-state layout must be a descendant of the root, not the root
      // itself.
      id = R.id.multi_state_layout;
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      DnHXRefreshLayout refreshLayout = (DnHXRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      DnRecyclerView rvList = (DnRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_date;
      DnTextView tvGroupDate = (DnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDate == null) {
        break missingId;
      }

      return new ProFragmentInterpretationListBinding((DnConstraintLayout) rootView, flGroupDate,
          multiStateLayout, refreshLayout, rvList, titleBar, tvGroupDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
