/*
 * Binds layout_track_log_view under a FrameLayout root holding a content layout, two edit texts, a
 * close icon, a log RecyclerView, three Switch controls and clear and title texts. Both inflate
 * overloads end in bind; the one-argument form uses no parent and never attaches. bind walks the
 * ten child ids in a fixed order and keeps the current id in a local, so the first one not found
 * becomes the text of the NullPointerException it throws; when all ten are present, it hands them
 * to the private constructor.
 */
package com.galnera.devtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.devtools.R;

public final class LayoutTrackLogViewBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; no public field exposes it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatEditText et1;

  @NonNull
  public final AppCompatEditText et2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvLogView;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final Switch switchFormat;

  @NonNull
  public final TextView tvLogClear;

  @NonNull
  public final TextView tvLogTitle;

  /**
   * Constructor arguments mirror the lookup order in bind, and an instance is created only after
   * every child was found, so no field is left null.
   */
  private LayoutTrackLogViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatEditText et1,
      @NonNull AppCompatEditText et2, @NonNull ImageView ivClose, @NonNull RecyclerView rvLogView,
      @NonNull Switch switch1, @NonNull Switch switch2, @NonNull Switch switchFormat,
      @NonNull TextView tvLogClear, @NonNull TextView tvLogTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.et1 = et1;
    this.et2 = et2;
    this.ivClose = ivClose;
    this.rvLogView = rvLogView;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switchFormat = switchFormat;
    this.tvLogClear = tvLogClear;
    this.tvLogTitle = tvLogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it shape the root's layout parameters;
    // attaching happens separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_track_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackLogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if rv_log_view is missing, content_layout, et_1, et_2 and iv_close are found
    // first, and then the break leaves id equal to R.id.rv_log_view for the message.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_1;
      AppCompatEditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_2;
      AppCompatEditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Typed as a plain ImageView, so any ImageView subclass in the layout satisfies the
      // unchecked cast.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_log_view;
      RecyclerView rvLogView = ViewBindings.findChildViewById(rootView, id);
      if (rvLogView == null) {
        break missingId;
      }

      // These ids are written switch1 and switch2 without an underscore, unlike et_1 and et_2, and
      // they must match the layout exactly.
      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch_format;
      Switch switchFormat = ViewBindings.findChildViewById(rootView, id);
      if (switchFormat == null) {
        break missingId;
      }

      id = R.id.tv_log_clear;
      TextView tvLogClear = ViewBindings.findChildViewById(rootView, id);
      if (tvLogClear == null) {
        break missingId;
      }

      id = R.id.tv_log_title;
      TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTitle == null) {
        break missingId;
      }

      return new LayoutTrackLogViewBinding((FrameLayout) rootView, contentLayout, et1, et2, ivClose,
          rvLogView, switch1, switch2, switchFormat, tvLogClear, tvLogTitle);
    }
    // The stored id is resolved to its full resource name through the root view's resources, since
    // the missing child has no view to query.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
