/*
 * Binds the pro_bottom_bar_operation_group layout, whose root must be a DnConstraintLayout, to
 * nine required views. They form three sets of frame, icon and count text, for agree, collect and
 * comment. inflate builds the detached tree and feeds its root to bind, which checks the nine ids
 * in a fixed order and builds the holder only when none is missing. bind also accepts a subtree
 * inside a larger layout; ProBottomOperateBarBinding reuses this group that way, passing in the
 * group's root view.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;

public final class ProBottomBarOperationGroupBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final BaseFrameLayout flAgreeNum;

  @NonNull
  public final BaseFrameLayout flCollectNum;

  @NonNull
  public final BaseFrameLayout flCommentNum;

  @NonNull
  public final DnImageView ivAgree;

  @NonNull
  public final DnImageView ivCollect;

  @NonNull
  public final DnImageView ivComment;

  @NonNull
  public final BaseTextView tvAgreeNum;

  @NonNull
  public final BaseTextView tvCollectNum;

  @NonNull
  public final BaseTextView tvCommentNum;

  /**
   * The constructor is private, so holders come only from bind, which has already checked every
   * argument for null.
   */
  private ProBottomBarOperationGroupBinding(@NonNull DnConstraintLayout rootView,
      @NonNull BaseFrameLayout flAgreeNum, @NonNull BaseFrameLayout flCollectNum,
      @NonNull BaseFrameLayout flCommentNum, @NonNull DnImageView ivAgree,
      @NonNull DnImageView ivCollect, @NonNull DnImageView ivComment,
      @NonNull BaseTextView tvAgreeNum, @NonNull BaseTextView tvCollectNum,
      @NonNull BaseTextView tvCommentNum) {
    this.rootView = rootView;
    this.flAgreeNum = flAgreeNum;
    this.flCollectNum = flCollectNum;
    this.flCommentNum = flCommentNum;
    this.ivAgree = ivAgree;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.tvAgreeNum = tvAgreeNum;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProBottomBarOperationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ProBottomBarOperationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_bottom_bar_operation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProBottomBarOperationGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: with all three frames present but iv_agree absent, id is R.id.iv_agree at the
      // break, and the five later lookups never run.
      id = R.id.fl_agree_num;
      BaseFrameLayout flAgreeNum = ViewBindings.findChildViewById(rootView, id);
      if (flAgreeNum == null) {
        break missingId;
      }

      id = R.id.fl_collect_num;
      BaseFrameLayout flCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (flCollectNum == null) {
        break missingId;
      }

      id = R.id.fl_comment_num;
      BaseFrameLayout flCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (flCommentNum == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      DnImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      DnImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      DnImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.tv_agree_num;
      BaseTextView tvAgreeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeNum == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      BaseTextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      BaseTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // The cast to DnConstraintLayout happens last. When this bind is called with a nested group
      // root, as from the operate bar binding, that root must also be a DnConstraintLayout or this
      // line throws ClassCastException.
      return new ProBottomBarOperationGroupBinding((DnConstraintLayout) rootView, flAgreeNum,
          flCollectNum, flCommentNum, ivAgree, ivCollect, ivComment, tvAgreeNum, tvCollectNum,
          tvCommentNum);
    }
    // The message carries the resource name of the first missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
