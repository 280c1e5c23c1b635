/*
 * Holds typed references to the views of the pro_activity_upload_apm_log layout, so callers do not
 * repeat id lookups. Either inflate overload turns the layout into a view tree and passes its root
 * to bind. bind can also be called on a tree that is already inflated. The root itself serves as
 * the multiStateLayout field, so both references point to the same DnMultiStateLayout object. A
 * missing child stops binding with a NullPointerException that names the absent id.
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
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

public final class ProActivityUploadApmLogBinding implements ViewBinding {
  @NonNull
  private final DnMultiStateLayout rootView;

  @NonNull
  public final DnMultiStateLayout multiStateLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DnTextView tvUpload;

  private ProActivityUploadApmLogBinding(@NonNull DnMultiStateLayout rootView,
      @NonNull DnMultiStateLayout multiStateLayout, @NonNull TitleBar titleBar,
      @NonNull DnTextView tvUpload) {
    this.rootView = rootView;
    this.multiStateLayout = multiStateLayout;
    this.titleBar = titleBar;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProActivityUploadApmLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProActivityUploadApmLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // Attaching is done once, by addView below.
    View root = inflater.inflate(R.layout.pro_activity_upload_apm_log, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument overload passes null
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProActivityUploadApmLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The root is cast, not looked up, so a view of another type throws ClassCastException
      // before any id is checked.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      // id is set before each lookup so that a break leaves it holding the view that failed.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      DnTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ProActivityUploadApmLogBinding((DnMultiStateLayout) rootView, multiStateLayout, titleBar, tvUpload);
    }
    // getResourceName turns the stored int id into its resource name for the message. For example,
    // a missing tv_upload is reported by name, not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
