/*
 * Binds the dialog_find_name_layout views: a FrameLayout root holding a close layout, a close
 * icon, a LinearLayoutCompat with id root_view, a TimeCountView and a name text. inflate builds
 * the hierarchy detached, optionally adds it to the parent, and delegates to bind, which looks up
 * each child by id in a fixed order. The first missing child aborts the lookup and raises a
 * NullPointerException naming that id; the binding is built only when all five are found.
 */
package com.galnera.devtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.devtools.R;
import com.galnera.devtools.view.TimeCountView;

public final class DialogFindNameLayoutBinding implements ViewBinding {
  /**
   * Holds the top-level FrameLayout returned by getRoot; the trailing underscore keeps it apart
   * from the public rootView field, which is the child with id root_view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TimeCountView timeCountView;

  @NonNull
  public final AppCompatTextView tvName;

  private DialogFindNameLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout closeLayout, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayoutCompat rootView1, @NonNull TimeCountView timeCountView,
      @NonNull AppCompatTextView tvName) {
    this.rootView_ = rootView;
    this.closeLayout = closeLayout;
    this.ivClose = ivClose;
    // rootView1 is the root_view child, not the inflated root.
    this.rootView = rootView1;
    this.timeCountView = timeCountView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogFindNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindNameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so after a break the id of the missing view
    // is still there for the message.
    missingId: {
      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.root_view;
      LinearLayoutCompat rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.time_count_view;
      TimeCountView timeCountView = ViewBindings.findChildViewById(rootView, id);
      if (timeCountView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogFindNameLayoutBinding((FrameLayout) rootView, closeLayout, ivClose,
          rootView1, timeCountView, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
