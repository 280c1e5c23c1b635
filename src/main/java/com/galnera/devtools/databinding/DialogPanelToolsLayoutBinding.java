/*
 * Binds the dialog_panel_tools_layout hierarchy under a FrameLayout root: five text buttons, a
 * proxy input, three Switch controls, user info and description texts, a title, a TimeCountView
 * and the close controls. inflate creates the views without attaching them, adds the root to
 * parent only if asked, then calls bind. bind resolves each of the seventeen children by id in
 * alphabetical id order and stops at the first one absent, throwing a NullPointerException
 * carrying that id's resource name; the constructor runs only once every lookup has succeeded.
 */
package com.galnera.devtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.devtools.R;
import com.galnera.devtools.view.TimeCountView;

public final class DialogPanelToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AppCompatTextView btn1;

  @NonNull
  public final AppCompatTextView btn2;

  @NonNull
  public final AppCompatTextView btn3;

  @NonNull
  public final AppCompatTextView btn4;

  @NonNull
  public final AppCompatTextView btn5;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final AppCompatEditText etProxy;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The child with id root_view, bound from the local rootView1; it is not the same view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Declared as the framework android.widget.Switch; a layout element of an unrelated class would
   * fail with ClassCastException at the unchecked assignment in bind.
   */
  @NonNull
  public final Switch switchProxy;

  @NonNull
  public final Switch switchRvPosition;

  @NonNull
  public final Switch switchService;

  @NonNull
  public final TimeCountView timeCountView;

  @NonNull
  public final AppCompatTextView tvAppDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserInfo;

  @NonNull
  public final LinearLayoutCompat userInfoLayout;

  /**
   * Parameters follow the same order as the lookups in bind and the constructor call at its end,
   * so adding a view means changing all three in step.
   */
  private DialogPanelToolsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btn1, @NonNull AppCompatTextView btn2,
      @NonNull AppCompatTextView btn3, @NonNull AppCompatTextView btn4,
      @NonNull AppCompatTextView btn5, @NonNull FrameLayout closeLayout,
      @NonNull AppCompatEditText etProxy, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayoutCompat rootView1, @NonNull Switch switchProxy,
      @NonNull Switch switchRvPosition, @NonNull Switch switchService,
      @NonNull TimeCountView timeCountView, @NonNull AppCompatTextView tvAppDesc,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUserInfo,
      @NonNull LinearLayoutCompat userInfoLayout) {
    this.rootView_ = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.closeLayout = closeLayout;
    this.etProxy = etProxy;
    this.ivClose = ivClose;
    this.rootView = rootView1;
    this.switchProxy = switchProxy;
    this.switchRvPosition = switchRvPosition;
    this.switchService = switchService;
    this.timeCountView = timeCountView;
    this.tvAppDesc = tvAppDesc;
    this.tvTitle = tvTitle;
    this.tvUserInfo = tvUserInfo;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogPanelToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPanelToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout parameters; a true attachToParent then
    // calls addView on parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_panel_tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPanelToolsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id searched last.
    missingId: {
      id = R.id.btn_1;
      AppCompatTextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      AppCompatTextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      AppCompatTextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      AppCompatTextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      AppCompatTextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.et_proxy;
      AppCompatEditText etProxy = ViewBindings.findChildViewById(rootView, id);
      if (etProxy == null) {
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

      id = R.id.switch_proxy;
      Switch switchProxy = ViewBindings.findChildViewById(rootView, id);
      if (switchProxy == null) {
        break missingId;
      }

      id = R.id.switch_rv_position;
      Switch switchRvPosition = ViewBindings.findChildViewById(rootView, id);
      if (switchRvPosition == null) {
        break missingId;
      }

      id = R.id.switch_service;
      Switch switchService = ViewBindings.findChildViewById(rootView, id);
      if (switchService == null) {
        break missingId;
      }

      // TimeCountView is a custom view from this module's view package and is matched by id like
      // the framework widgets.
      id = R.id.time_count_view;
      TimeCountView timeCountView = ViewBindings.findChildViewById(rootView, id);
      if (timeCountView == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      AppCompatTextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayoutCompat userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast of rootView to
      // FrameLayout assumes the layout's top element is a FrameLayout.
      return new DialogPanelToolsLayoutBinding((FrameLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          closeLayout, etProxy, ivClose, rootView1, switchProxy, switchRvPosition, switchService,
          timeCountView, tvAppDesc, tvTitle, tvUserInfo, userInfoLayout);
    }
    // For example, if et_proxy is absent, the lookups from btn_1 through close_layout succeed, the
    // break leaves id as R.id.et_proxy, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
