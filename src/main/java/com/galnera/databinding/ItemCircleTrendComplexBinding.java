/*
 * Holds typed references to the 33 child views of the item_circle_trend_complex layout, whose root
 * is a BaseConstraintLayout. The children are three barriers, a bottom-bar container, image and
 * linear-layout views, one frame layout, fifteen text views and two plain views. Both inflate
 * overloads produce the root view and pass it to bind. bind resolves each id in a fixed order and
 * calls the private constructor only when every lookup succeeded. A single missing view aborts the
 * bind with an exception naming the first absent id, so a partly filled binding is never returned.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCircleTrendComplexBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * BaseConstraintLayout type instead of View.
   */
  @NonNull
  private final BaseConstraintLayout rootView;

  /**
   * The three barriers are ConstraintLayout helpers; they are looked up and required like any
   * other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final BaseConstraintLayout clBottomBar;

  /**
   * ivAgree and ivFavorite are BaseImageView, while the other image fields are DnImageView. Each
   * field type must fit the widget class in the layout, because the lookup result is cast to it on
   * assignment.
   */
  @NonNull
  public final BaseImageView ivAgree;

  @NonNull
  public final DnImageView ivAvatar;

  @NonNull
  public final DnImageView ivComment;

  @NonNull
  public final BaseImageView ivFavorite;

  @NonNull
  public final DnImageView ivShare;

  @NonNull
  public final DnLinearLayout llAgree;

  @NonNull
  public final DnLinearLayout llComment;

  @NonNull
  public final DnLinearLayout llCompany;

  @NonNull
  public final DnLinearLayout llDelete;

  @NonNull
  public final DnLinearLayout llFavorite;

  /**
   * Typed as BaseFrameLayout, unlike the DnLinearLayout fields around it, so callers get
   * frame-layout behaviour from it.
   */
  @NonNull
  public final BaseFrameLayout llImageContainer;

  @NonNull
  public final DnLinearLayout llShare;

  @NonNull
  public final DnTextView tvAgreeNum;

  @NonNull
  public final DnTextView tvCircle;

  @NonNull
  public final DnTextView tvCommentContent;

  @NonNull
  public final DnTextView tvCommentNum;

  @NonNull
  public final DnTextView tvCompany;

  @NonNull
  public final DnTextView tvDetailTime;

  @NonNull
  public final DnTextView tvDynamic;

  @NonNull
  public final DnTextView tvFavoriteNum;

  @NonNull
  public final DnTextView tvIntroduction;

  @NonNull
  public final DnTextView tvMoreLess;

  /**
   * The only BaseTextView among the text fields; the other fourteen are DnTextView.
   */
  @NonNull
  public final BaseTextView tvRiseFall;

  @NonNull
  public final DnTextView tvStatus;

  @NonNull
  public final DnTextView tvTime;

  @NonNull
  public final DnTextView tvTitle;

  @NonNull
  public final DnTextView tvUsername;

  @NonNull
  public final BaseView viewMoreLess;

  @NonNull
  public final BaseView viewUserCenter;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null. The arguments are positional, so their order must match the call in bind exactly; two
   * swapped views of the same type would compile and bind silently to the wrong fields.
   */
  private ItemCircleTrendComplexBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull BaseConstraintLayout clBottomBar, @NonNull BaseImageView ivAgree,
      @NonNull DnImageView ivAvatar, @NonNull DnImageView ivComment,
      @NonNull BaseImageView ivFavorite, @NonNull DnImageView ivShare,
      @NonNull DnLinearLayout llAgree, @NonNull DnLinearLayout llComment,
      @NonNull DnLinearLayout llCompany, @NonNull DnLinearLayout llDelete,
      @NonNull DnLinearLayout llFavorite, @NonNull BaseFrameLayout llImageContainer,
      @NonNull DnLinearLayout llShare, @NonNull DnTextView tvAgreeNum,
      @NonNull DnTextView tvCircle, @NonNull DnTextView tvCommentContent,
      @NonNull DnTextView tvCommentNum, @NonNull DnTextView tvCompany,
      @NonNull DnTextView tvDetailTime, @NonNull DnTextView tvDynamic,
      @NonNull DnTextView tvFavoriteNum, @NonNull DnTextView tvIntroduction,
      @NonNull DnTextView tvMoreLess, @NonNull BaseTextView tvRiseFall,
      @NonNull DnTextView tvStatus, @NonNull DnTextView tvTime, @NonNull DnTextView tvTitle,
      @NonNull DnTextView tvUsername, @NonNull BaseView viewMoreLess,
      @NonNull BaseView viewUserCenter) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.clBottomBar = clBottomBar;
    this.ivAgree = ivAgree;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivShare = ivShare;
    this.llAgree = llAgree;
    this.llComment = llComment;
    this.llCompany = llCompany;
    this.llDelete = llDelete;
    this.llFavorite = llFavorite;
    this.llImageContainer = llImageContainer;
    this.llShare = llShare;
    this.tvAgreeNum = tvAgreeNum;
    this.tvCircle = tvCircle;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentNum = tvCommentNum;
    this.tvCompany = tvCompany;
    this.tvDetailTime = tvDetailTime;
    this.tvDynamic = tvDynamic;
    this.tvFavoriteNum = tvFavoriteNum;
    this.tvIntroduction = tvIntroduction;
    this.tvMoreLess = tvMoreLess;
    this.tvRiseFall = tvRiseFall;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewMoreLess = viewMoreLess;
    this.viewUserCenter = viewUserCenter;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    // Returns the same root that bind received, which after inflate is the view the caller shows
    // or adds to a parent.
    return rootView;
  }

  @NonNull
  public static ItemCircleTrendComplexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the root element are not turned into
    // layout params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleTrendComplexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout params. Attaching
    // separately keeps root as the inflated item rather than the parent, which LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.item_circle_trend_complex, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleTrendComplexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. The
    // label shares its name with the String declared below without conflict, because Java labels
    // live in their own namespace.
    missingId: {
      // Lookups run in field order, barriers first, and only the first missing view is reported.
      // For example, if both barrier2 and tv_title are absent, the message names barrier2 and
      // tv_title goes unmentioned.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      BaseConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type here, so a layout widget of
      // an unrelated class throws ClassCastException rather than being treated as missing.
      id = R.id.iv_agree;
      BaseImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      DnImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      DnImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      BaseImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_share;
      DnImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      DnLinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      DnLinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_company;
      DnLinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
      if (llCompany == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      DnLinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      DnLinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      // The layout's ll_image_container must be a BaseFrameLayout or a subclass; any other widget
      // class fails on this assignment with ClassCastException.
      id = R.id.ll_image_container;
      BaseFrameLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.ll_share;
      DnLinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_agree_num;
      DnTextView tvAgreeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeNum == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      DnTextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      DnTextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      DnTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_company;
      DnTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      DnTextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      DnTextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_favorite_num;
      DnTextView tvFavoriteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteNum == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      DnTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_more_less;
      DnTextView tvMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLess == null) {
        break missingId;
      }

      // tv_rise_fall is requested as BaseTextView, not DnTextView, matching its field.
      id = R.id.tv_rise_fall;
      BaseTextView tvRiseFall = ViewBindings.findChildViewById(rootView, id);
      if (tvRiseFall == null) {
        break missingId;
      }

      id = R.id.tv_status;
      DnTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DnTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      DnTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_more_less;
      BaseView viewMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLess == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 33 lookups returned non-null
      // views.
      id = R.id.view_user_center;
      BaseView viewUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewUserCenter == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a BaseConstraintLayout; a different
      // class throws ClassCastException even though every child was found.
      return new ItemCircleTrendComplexBinding((BaseConstraintLayout) rootView, barrier1, barrier2,
          barrier3, clBottomBar, ivAgree, ivAvatar, ivComment, ivFavorite, ivShare, llAgree,
          llComment, llCompany, llDelete, llFavorite, llImageContainer, llShare, tvAgreeNum,
          tvCircle, tvCommentContent, tvCommentNum, tvCompany, tvDetailTime, tvDynamic,
          tvFavoriteNum, tvIntroduction, tvMoreLess, tvRiseFall, tvStatus, tvTime, tvTitle,
          tvUsername, viewMoreLess, viewUserCenter);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. For example, a
    // missing tv_title gives "Missing required view with ID: <package>:id/tv_title". The exception
    // a caller sees is a NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
