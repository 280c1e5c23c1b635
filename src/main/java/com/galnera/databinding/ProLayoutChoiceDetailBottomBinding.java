/*
 * Holds the views of a detail page's bottom bar: the outer frame, the collection and comment areas
 * with their icons, a background row, the comment count, a hint text and a divider line. Either
 * inflate overload inflates the layout and hands its root to bind. bind takes the outer frame from
 * the root itself, then looks up the nine other views by id in a fixed order. It throws a
 * NullPointerException naming the first view it cannot find. The outer frame and getRoot() are one
 * object.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProLayoutChoiceDetailBottomBinding implements ViewBinding {
  @NonNull
  private final DnFrameLayout rootView;

  /**
   * Filled in bind from the root by cast, never by a child lookup, so it is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final DnFrameLayout flBottomAll;

  @NonNull
  public final DnFrameLayout flCollectionAll;

  @NonNull
  public final DnFrameLayout flCommentAll;

  @NonNull
  public final DnFrameLayout flCommentIconAll;

  @NonNull
  public final DnImageView ivCollection;

  @NonNull
  public final DnImageView ivComment;

  @NonNull
  public final DnLinearLayout llBg;

  @NonNull
  public final BaseTextView tvCommentNum;

  @NonNull
  public final DnTextView tvHint;

  @NonNull
  public final DnView viewLine;

  private ProLayoutChoiceDetailBottomBinding(@NonNull DnFrameLayout rootView,
      @NonNull DnFrameLayout flBottomAll, @NonNull DnFrameLayout flCollectionAll,
      @NonNull DnFrameLayout flCommentAll, @NonNull DnFrameLayout flCommentIconAll,
      @NonNull DnImageView ivCollection, @NonNull DnImageView ivComment,
      @NonNull DnLinearLayout llBg, @NonNull BaseTextView tvCommentNum,
      @NonNull DnTextView tvHint, @NonNull DnView viewLine) {
    this.rootView = rootView;
    this.flBottomAll = flBottomAll;
    this.flCollectionAll = flCollectionAll;
    this.flCommentAll = flCommentAll;
    this.flCommentIconAll = flCommentIconAll;
    this.ivCollection = ivCollection;
    this.ivComment = ivComment;
    this.llBg = llBg;
    this.tvCommentNum = tvCommentNum;
    this.tvHint = tvHint;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public DnFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProLayoutChoiceDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProLayoutChoiceDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time so the parent can set the root's layout params; addView then
    // attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_layout_choice_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProLayoutChoiceDetailBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // The nine lookups stop at the first miss. If only view_line is absent, the eight earlier
    // lookups succeed and the message names view_line. If fl_collection_all is absent, none of the
    // other eight is tried.
    missingId: {
      // The child search only covers views beneath the root, so the root is taken by cast. A root
      // that is not a DnFrameLayout throws ClassCastException before any lookup.
      DnFrameLayout flBottomAll = (DnFrameLayout) rootView;

      id = R.id.fl_collection_all;
      DnFrameLayout flCollectionAll = ViewBindings.findChildViewById(rootView, id);
      if (flCollectionAll == null) {
        break missingId;
      }

      id = R.id.fl_comment_all;
      DnFrameLayout flCommentAll = ViewBindings.findChildViewById(rootView, id);
      if (flCommentAll == null) {
        break missingId;
      }

      id = R.id.fl_comment_icon_all;
      DnFrameLayout flCommentIconAll = ViewBindings.findChildViewById(rootView, id);
      if (flCommentIconAll == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      DnImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      DnImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      DnLinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      BaseTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      DnTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_line;
      DnView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed both as rootView and as flBottomAll, and the nine found views follow in
      // the constructor's parameter order.
      return new ProLayoutChoiceDetailBottomBinding((DnFrameLayout) rootView, flBottomAll,
          flCollectionAll, flCommentAll, flCommentIconAll, ivCollection, ivComment, llBg,
          tvCommentNum, tvHint, viewLine);
    }
    // getResourceName returns the package-qualified form ending in type and entry, so a missing
    // tv_hint gives a message ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
