/*
 * Wraps the inflated pro_fragment_content_aggregation_detail layout and exposes its required child
 * views as typed, non-null fields. Callers either inflate the layout through one of the inflate
 * overloads or call bind on a view that is already inflated. Both paths end in bind, which looks
 * up each child by id and builds the instance only when all of them are found. The root view is
 * itself the DnMultiStateLayout, so getRoot and multiStateLayout return the same object. A missing
 * child stops binding with a NullPointerException that names that child's resource id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentContentAggregationDetailBinding implements ViewBinding {
  /**
   * Root of the layout; the same object is also published as multiStateLayout.
   */
  @NonNull
  private final DnMultiStateLayout rootView;

  @NonNull
  public final DnImageView ivBack;

  @NonNull
  public final DnImageView ivShare;

  @NonNull
  public final BaseImageView ivWell;

  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final DnTextView tvTitle;

  @NonNull
  public final BaseView viewHeaderGradient;

  @NonNull
  public final DnView viewStatusBar;

  private ProFragmentContentAggregationDetailBinding(@NonNull DnMultiStateLayout rootView,
      @NonNull DnImageView ivBack, @NonNull DnImageView ivShare, @NonNull BaseImageView ivWell,
      @NonNull DnMultiStateLayout multiStateLayout, @NonNull BaseRecyclerView recyclerView,
      @NonNull DnTextView tvTitle, @NonNull BaseView viewHeaderGradient,
      @NonNull DnView viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivWell = ivWell;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewHeaderGradient = viewHeaderGradient;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent only supplies layout parameters, then adds the root to
   * parent when attachToParent is true. In that case parent must not be null, because addView is
   * called on it directly.
   */
  @NonNull
  public static ProFragmentContentAggregationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_fragment_content_aggregation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentContentAggregationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * id is set before each lookup, so when a lookup returns null and the labeled block is left, id
   * still holds the id of the first missing view and the message below names it. For example, a
   * layout that lacks iv_share fails right after iv_back is found, with the resource name of
   * iv_share.
   */
  @NonNull
  public static ProFragmentContentAggregationDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      DnImageView ivBack = (DnImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      DnImageView ivShare = (DnImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_well;
      BaseImageView ivWell = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWell == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is the multi-state layout, and the cast throws
      // ClassCastException if the inflated root is another type.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_header_gradient;
      BaseView viewHeaderGradient = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderGradient == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      DnView viewStatusBar = (DnView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ProFragmentContentAggregationDetailBinding((DnMultiStateLayout) rootView, ivBack,
          ivShare, ivWell, multiStateLayout, recyclerView, tvTitle, viewHeaderGradient,
          viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
