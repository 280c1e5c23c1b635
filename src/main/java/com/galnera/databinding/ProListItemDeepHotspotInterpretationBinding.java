/*
 * Gives typed access to the pro_list_item_deep_hotspot_interpretation layout: an avatar frame with
 * three avatar images, a right arrow, and title and description texts. The inflate overloads
 * create the view tree detached, attach it on request, and pass it to bind. bind looks up all
 * eight children by ID in a fixed order and stops with a NullPointerException naming the first one
 * it cannot find. Only when all are present does it build the binding around the root, cast to
 * DnConstraintLayout.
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
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemDeepHotspotInterpretationBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. Callers add or measure this view, not the individual children.
   */
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnFrameLayout flAvatar;

  @NonNull
  public final DnImageView ivAvatar1;

  @NonNull
  public final DnImageView ivAvatar2;

  @NonNull
  public final DnImageView ivAvatar3;

  @NonNull
  public final DnImageView ivRightArrow;

  @NonNull
  public final DnTextView tvDesc;

  @NonNull
  public final DnTextView tvDescEtc;

  @NonNull
  public final DnTextView tvTitle;

  private ProListItemDeepHotspotInterpretationBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnFrameLayout flAvatar, @NonNull DnImageView ivAvatar1,
      @NonNull DnImageView ivAvatar2, @NonNull DnImageView ivAvatar3,
      @NonNull DnImageView ivRightArrow, @NonNull DnTextView tvDesc, @NonNull DnTextView tvDescEtc,
      @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.flAvatar = flAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivRightArrow = ivRightArrow;
    this.tvDesc = tvDesc;
    this.tvDescEtc = tvDescEtc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemDeepHotspotInterpretationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for a detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemDeepHotspotInterpretationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's own root. parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.pro_list_item_deep_hotspot_interpretation, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemDeepHotspotInterpretationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its ID in id.
    int id;
    missingId: {
      id = R.id.fl_avatar;
      // fl_avatar and the three iv_avatar views are checked separately. Finding the frame does not
      // guarantee the avatars inside it exist.
      DnFrameLayout flAvatar = ViewBindings.<DnFrameLayout>findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_1;
      DnImageView ivAvatar1 = ViewBindings.<DnImageView>findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      DnImageView ivAvatar2 = ViewBindings.<DnImageView>findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      DnImageView ivAvatar3 = ViewBindings.<DnImageView>findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      DnImageView ivRightArrow = ViewBindings.<DnImageView>findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      DnTextView tvDesc = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_etc;
      DnTextView tvDescEtc = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvDescEtc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to DnConstraintLayout happens last, so it can only fail after all eight lookups
      // have passed.
      return new ProListItemDeepHotspotInterpretationBinding((DnConstraintLayout) rootView,
          flAvatar, ivAvatar1, ivAvatar2, ivAvatar3, ivRightArrow, tvDesc, tvDescEtc, tvTitle);
    }
    // Example: if tv_desc_etc is the first missing view, id equals R.id.tv_desc_etc here, and the
    // message reads "Missing required view with ID: " followed by "<package>:id/tv_desc_etc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
