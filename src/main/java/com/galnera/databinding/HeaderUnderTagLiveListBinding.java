/*
 * Binds the header_under_tag_live_list layout, a DnLinearLayout root holding two text views, to
 * typed fields. inflate builds the tree, and bind finds tv_content and then tv_topic by id. If
 * either is absent, bind fails with a NullPointerException naming the first one not found.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderUnderTagLiveListBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final DnTextView tvContent;

  @NonNull
  public final DnTextView tvTopic;

  /**
   * Only bind constructs this, once both text views have been found.
   */
  private HeaderUnderTagLiveListBinding(@NonNull DnLinearLayout rootView,
      @NonNull DnTextView tvContent, @NonNull DnTextView tvTopic) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUnderTagLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUnderTagLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done explicitly below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_under_tag_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUnderTagLiveListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // absent.
    missingId: {
      id = R.id.tv_content;
      DnTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      DnTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a DnLinearLayout throws ClassCastException.
      return new HeaderUnderTagLiveListBinding((DnLinearLayout) rootView, tvContent, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
