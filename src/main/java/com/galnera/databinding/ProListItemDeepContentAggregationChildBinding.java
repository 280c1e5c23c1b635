/*
 * Binds the pro_list_item_deep_content_aggregation_child layout to eight typed fields: three
 * avatar images and five text views. Inflation detaches the root, optionally adds it to a parent,
 * and hands it to bind. bind resolves each child by ID, throws at the first absent one, and
 * otherwise constructs the binding with the root cast to a plain ConstraintLayout.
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
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemDeepContentAggregationChildBinding implements ViewBinding {
  /**
   * This is the stock AndroidX ConstraintLayout. bind casts the root to it, so a root of any other
   * class throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseImageView ivAvatar1;

  @NonNull
  public final BaseImageView ivAvatar2;

  @NonNull
  public final BaseImageView ivAvatar3;

  @NonNull
  public final BaseTextView tvAnswers;

  @NonNull
  public final BaseTextView tvClicks;

  @NonNull
  public final BaseTextView tvDesc;

  @NonNull
  public final BaseTextView tvGoAndSee;

  @NonNull
  public final BaseTextView tvTitle;

  /**
   * Reached only from bind, once all eight lookups have returned non-null views.
   */
  private ProListItemDeepContentAggregationChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseImageView ivAvatar1, @NonNull BaseImageView ivAvatar2,
      @NonNull BaseImageView ivAvatar3, @NonNull BaseTextView tvAnswers,
      @NonNull BaseTextView tvClicks, @NonNull BaseTextView tvDesc, @NonNull BaseTextView tvGoAndSee,
      @NonNull BaseTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvAnswers = tvAnswers;
    this.tvClicks = tvClicks;
    this.tvDesc = tvDesc;
    this.tvGoAndSee = tvGoAndSee;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemDeepContentAggregationChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without container layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemDeepContentAggregationChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's root rather than parent,
    // and that root is what bind must receive.
    View root = inflater.inflate(R.layout.pro_list_item_deep_content_aggregation_child, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemDeepContentAggregationChildBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with its ID in id.
    int id;
    missingId: {
      id = R.id.iv_avatar_1;
      // Each avatar slot is required on its own. A layout missing only iv_avatar_3 still makes
      // bind throw, naming iv_avatar_3, even though the first two were found.
      BaseImageView ivAvatar1 = ViewBindings.<BaseImageView>findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      BaseImageView ivAvatar2 = ViewBindings.<BaseImageView>findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_3;
      BaseImageView ivAvatar3 = ViewBindings.<BaseImageView>findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.tv_answers;
      BaseTextView tvAnswers = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_clicks;
      BaseTextView tvClicks = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvClicks == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BaseTextView tvDesc = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_and_see;
      BaseTextView tvGoAndSee = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvGoAndSee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BaseTextView tvTitle = ViewBindings.<BaseTextView>findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after every child has been found, so a wrong root type shows up as a
      // ClassCastException rather than the missing-view message.
      return new ProListItemDeepContentAggregationChildBinding((ConstraintLayout) rootView,
          ivAvatar1, ivAvatar2, ivAvatar3, tvAnswers, tvClicks, tvDesc, tvGoAndSee, tvTitle);
    }
    // id holds whichever lookup broke out. getResourceName turns it into a readable
    // "<package>:id/<name>" string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
