/*
 * Typed references for the pro_include_interpretation_bottom_share_bar layout: a
 * DnConstraintLayout root containing a card view, a close image and two text views. The inflate
 * overloads build the view without attaching it, attach it only on request, and then bind it. bind
 * finds the four children in turn and throws on the first missing one.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnCardView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProIncludeInterpretationBottomShareBarBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnCardView cardView;

  @NonNull
  public final DnImageView ivClose;

  @NonNull
  public final DnTextView tvOperateText;

  @NonNull
  public final DnTextView tvShareText;

  private ProIncludeInterpretationBottomShareBarBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnCardView cardView, @NonNull DnImageView ivClose,
      @NonNull DnTextView tvOperateText, @NonNull DnTextView tvShareText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.tvOperateText = tvOperateText;
    this.tvShareText = tvShareText;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProIncludeInterpretationBottomShareBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProIncludeInterpretationBottomShareBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.pro_include_interpretation_bottom_share_bar, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProIncludeInterpretationBottomShareBarBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the failing lookup's id; with card_view and iv_close present
    // but tv_operate_text missing, the message names tv_operate_text.
    missingId: {
      id = R.id.card_view;
      DnCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      DnImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_operate_text;
      DnTextView tvOperateText = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateText == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      DnTextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      // Each field is non-null at this point, matching the annotations.
      return new ProIncludeInterpretationBottomShareBarBinding((DnConstraintLayout) rootView,
          cardView, ivClose, tvOperateText, tvShareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
