/*
 * Binds the views of the fragment_under_tag_live_list layout to typed fields, so callers reach
 * each child without their own lookups. The inflate overloads build the view tree and hand its
 * root to bind. bind finds eight required children by id, casts the root to DnFrameLayout and
 * builds the instance through the private constructor. bind can also take a tree inflated
 * elsewhere. In either case an instance exists only when every child was found, so no public field
 * is null.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUnderTagLiveListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to DnFrameLayout, and the value getRoot returns.
   */
  @NonNull
  private final DnFrameLayout rootView;

  @NonNull
  public final DnImageView ivBack;

  @NonNull
  public final DnImageView ivShare;

  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final DnHXRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView rvList;

  @NonNull
  public final DnFrameLayout titleLayout;

  @NonNull
  public final DnTextView tvTitle;

  @NonNull
  public final DnView viewStatusBarHolder;

  /**
   * Private, so instances come only from bind, after each child has been checked non-null.
   */
  private FragmentUnderTagLiveListBinding(@NonNull DnFrameLayout rootView,
      @NonNull DnImageView ivBack, @NonNull DnImageView ivShare,
      @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnHXRefreshLayout refreshLayout,
      @NonNull BaseRecyclerView rvList, @NonNull DnFrameLayout titleLayout,
      @NonNull DnTextView tvTitle, @NonNull DnView viewStatusBarHolder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.multiStateLayout = multiStateLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.viewStatusBarHolder = viewStatusBarHolder;
  }

  @Override
  @NonNull
  public DnFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnderTagLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnderTagLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. The attach happens below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_under_tag_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnderTagLiveListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Lookups
    // run in the order shown, so if iv_back and tv_title are both absent the message names
    // iv_back.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById returns null when no view with this id is under the root, which sends
      // control out of the block.
      DnImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      DnImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.multi_state_layout;
      DnMultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      DnHXRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      BaseRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      DnFrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar_holder;
      DnView viewStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBarHolder == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a DnFrameLayout.
      return new FragmentUnderTagLiveListBinding((DnFrameLayout) rootView, ivBack, ivShare,
          multiStateLayout, refreshLayout, rvList, titleLayout, tvTitle, viewStatusBarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
