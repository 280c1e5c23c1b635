/*
 * Maps the pro_list_item_hotspot_interpretation layout onto ten typed view fields under a
 * DnLinearLayout root. The fields are a DnConstraintLayout content block, an avatar frame with
 * three avatar images, a right arrow, and title, description and group-date texts. inflate creates
 * the tree without attaching, adds it to the parent when asked, and calls bind. bind resolves each
 * child by ID in declaration order and throws on the first one that is absent. Only a complete set
 * reaches the constructor.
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
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemHotspotInterpretationBinding implements ViewBinding {
  /**
   * Unlike clContent, this is the outermost view, typed as DnLinearLayout. bind casts whatever
   * root it receives to that type.
   */
  @NonNull
  private final DnLinearLayout rootView;

  /**
   * A nested container inside the root. The views after it are still looked up from rootView,
   * since each lookup searches below the root and not just among its direct children.
   */
  @NonNull
  public final DnConstraintLayout clContent;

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
  public final DnTextView tvGroupDate;

  @NonNull
  public final DnTextView tvTitle;

  /**
   * Private, with every argument already checked for null by bind.
   */
  private ProListItemHotspotInterpretationBinding(@NonNull DnLinearLayout rootView,
      @NonNull DnConstraintLayout clContent, @NonNull DnFrameLayout flAvatar,
      @NonNull DnImageView ivAvatar1, @NonNull DnImageView ivAvatar2,
      @NonNull DnImageView ivAvatar3, @NonNull DnImageView ivRightArrow, @NonNull DnTextView tvDesc,
      @NonNull DnTextView tvDescEtc, @NonNull DnTextView tvGroupDate, @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flAvatar = flAvatar;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivRightArrow = ivRightArrow;
    this.tvDesc = tvDesc;
    this.tvDescEtc = tvDescEtc;
    this.tvGroupDate = tvGroupDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemHotspotInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemHotspotInterpretationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent. That matters
    // because bind casts its argument to DnLinearLayout.
    View root = inflater.inflate(R.layout.pro_list_item_hotspot_interpretation, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemHotspotInterpretationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its ID in id.
    int id;
    missingId: {
      id = R.id.cl_content;
      // cl_content is checked first, so a layout missing it fails with that ID before any of its
      // inner views are tried.
      DnConstraintLayout clContent = ViewBindings.<DnConstraintLayout>findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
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

      id = R.id.tv_group_date;
      // tv_group_date is required like the rest. A layout that omits it fails bind even if every
      // other view exists.
      DnTextView tvGroupDate = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvGroupDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.<DnTextView>findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a non-DnLinearLayout root raises a
      // ClassCastException rather than the missing-view error.
      return new ProListItemHotspotInterpretationBinding((DnLinearLayout) rootView, clContent,
          flAvatar, ivAvatar1, ivAvatar2, ivAvatar3, ivRightArrow, tvDesc, tvDescEtc, tvGroupDate,
          tvTitle);
    }
    // The resource name comes from the last ID assigned before the break. For example, a missing
    // tv_title yields "<package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
