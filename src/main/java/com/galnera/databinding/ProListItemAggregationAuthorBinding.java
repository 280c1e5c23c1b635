/*
 * Holds the views of an author row in an aggregation list: an arrow image, a cover image and four
 * text views, under a DnConstraintLayout root. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up all six children by id in field order and casts the root.
 * It throws a NullPointerException naming the first child it cannot find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProListItemAggregationAuthorBinding implements ViewBinding {
  @NonNull
  private final DnConstraintLayout rootView;

  @NonNull
  public final DnImageView arrowRight;

  @NonNull
  public final DnImageView cover;

  @NonNull
  public final DnTextView shu;

  @NonNull
  public final DnTextView tips;

  @NonNull
  public final DnTextView tvAuthorName;

  @NonNull
  public final DnTextView tvAuthorTitle;

  /**
   * Private so instances exist only after bind has found all six children.
   */
  private ProListItemAggregationAuthorBinding(@NonNull DnConstraintLayout rootView,
      @NonNull DnImageView arrowRight, @NonNull DnImageView cover, @NonNull DnTextView shu,
      @NonNull DnTextView tips, @NonNull DnTextView tvAuthorName,
      @NonNull DnTextView tvAuthorTitle) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.cover = cover;
    this.shu = shu;
    this.tips = tips;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorTitle = tvAuthorTitle;
  }

  @Override
  @NonNull
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProListItemAggregationAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProListItemAggregationAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it; addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_list_item_aggregation_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProListItemAggregationAuthorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Lookups stop at the first miss. If arrow_right and cover are found but shu is not, id holds
    // shu, and tips and both author text views are never checked.
    missingId: {
      id = R.id.arrow_right;
      DnImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.cover;
      DnImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.shu;
      DnTextView shu = ViewBindings.findChildViewById(rootView, id);
      if (shu == null) {
        break missingId;
      }

      id = R.id.tips;
      DnTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      DnTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_author_title;
      DnTextView tvAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTitle == null) {
        break missingId;
      }

      // The root is cast only once all six children are found; a root that is not a
      // DnConstraintLayout throws ClassCastException here.
      return new ProListItemAggregationAuthorBinding((DnConstraintLayout) rootView, arrowRight,
          cover, shu, tips, tvAuthorName, tvAuthorTitle);
    }
    // The resource name comes from the root's resources, so the message carries the
    // package-qualified name of the missing child, such as one ending in id/tv_author_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
