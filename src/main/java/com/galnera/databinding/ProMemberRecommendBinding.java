/*
 * Gives typed access to the pro_member_recommend layout: a plain ConstraintLayout root, a close
 * image, a recycler view and five text views. The inflate methods produce the view tree and pass
 * it to bind. bind looks up all seven children by ID in a fixed order and builds the binding only
 * when every one is present; otherwise it throws with the name of the first missing view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProMemberRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivClose;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final BaseTextView tvAgreement;

  @NonNull
  public final BaseTextView tvDisagree;

  @NonNull
  public final BaseTextView tvMessage;

  @NonNull
  public final BaseTextView tvSubscribe;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Takes all seven children already resolved. bind is the only caller, so none of them arrives
   * null.
   */
  private ProMemberRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseImageView ivClose, @NonNull BaseRecyclerView recyclerView,
      @NonNull BaseTextView tvAgreement, @NonNull BaseTextView tvDisagree,
      @NonNull BaseTextView tvMessage, @NonNull BaseTextView tvSubscribe,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvDisagree = tvDisagree;
    this.tvMessage = tvMessage;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProMemberRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProMemberRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The addView below attaches only when requested and requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.pro_member_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProMemberRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported by ID.
    int id;
    // The seven lookups run in the order iv_close, recycler_view, tv_agreement, tv_disagree,
    // tv_message, tv_subscribe, tv_title. If only tv_message and tv_title are absent, the error
    // names tv_message, the fifth check.
    missingId: {
      id = R.id.iv_close;
      BaseImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      BaseTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      BaseTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_message;
      BaseTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      BaseTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for a root of any other
      // class.
      return new ProMemberRecommendBinding((ConstraintLayout) rootView, ivClose, recyclerView,
          tvAgreement, tvDisagree, tvMessage, tvSubscribe, tvTitle);
    }
    // Converts the failed int ID to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
