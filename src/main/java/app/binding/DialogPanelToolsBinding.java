/*
 * Binds the dialog_panel_tools_layout view tree, whose root must be a FrameLayout, to seventeen
 * typed child views: five text buttons, a close area and icon, a proxy text field, three switches,
 * a timer view, three text labels and two inner layouts. inflate creates the tree and forwards it
 * to bind, which resolves every child by ID and constructs the binding only when all of them are
 * present. Callers then read the public final fields directly. These fields are never reassigned,
 * so one binding mirrors one inflated tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.devtools.R;
import com.galnera.devtools.view.TimeCountView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPanelToolsBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding method.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnOne to btnFive map to IDs btn_1 through btn_5 in order; they are text views, not Button
   * instances.
   */
  @NonNull
  public final AppCompatTextView btnOne;

  @NonNull
  public final AppCompatTextView btnTwo;

  @NonNull
  public final AppCompatTextView btnThree;

  @NonNull
  public final AppCompatTextView btnFour;

  @NonNull
  public final AppCompatTextView btnFive;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final AppCompatEditText proxyEditText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * The three switches use the platform android.widget.Switch class, so the layout's elements must
   * be of that class or a subclass for the casts in bind to succeed.
   */
  @NonNull
  public final Switch proxySwitch;

  @NonNull
  public final Switch rvPositionSwitch;

  @NonNull
  public final Switch serviceSwitch;

  @NonNull
  public final TimeCountView timeCountView;

  @NonNull
  public final AppCompatTextView appDescText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView userInfoText;

  @NonNull
  public final LinearLayoutCompat userInfoLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument is ever
   * null.
   */
  private DialogPanelToolsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnOne, @NonNull AppCompatTextView btnTwo,
      @NonNull AppCompatTextView btnThree, @NonNull AppCompatTextView btnFour,
      @NonNull AppCompatTextView btnFive, @NonNull FrameLayout closeLayout,
      @NonNull AppCompatEditText proxyEditText, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayoutCompat rootLayout, @NonNull Switch proxySwitch,
      @NonNull Switch rvPositionSwitch, @NonNull Switch serviceSwitch,
      @NonNull TimeCountView timeCountView, @NonNull AppCompatTextView appDescText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView userInfoText,
      @NonNull LinearLayoutCompat userInfoLayout) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.btnThree = btnThree;
    this.btnFour = btnFour;
    this.btnFive = btnFive;
    this.closeLayout = closeLayout;
    this.proxyEditText = proxyEditText;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.proxySwitch = proxySwitch;
    this.rvPositionSwitch = rvPositionSwitch;
    this.serviceSwitch = serviceSwitch;
    this.timeCountView = timeCountView;
    this.appDescText = appDescText;
    this.titleText = titleText;
    this.userInfoText = userInfoText;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPanelToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPanelToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. parent, when supplied, only shapes the layout
    // parameters, and addView below attaches the tree, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_panel_tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPanelToolsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before looking it up, so a break out of this labeled block
    // leaves id naming the first absent view. Lookups run in field order from btn_1 to
    // user_info_layout, and that order decides which ID the exception reports when several are
    // absent.
    missingId: {
      id = R.id.btn_1;
      // findChildViewById searches the root's descendants; a view that exists but has another
      // class makes this cast throw ClassCastException rather than the missing-view exception.
      AppCompatTextView btnOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_2;
      AppCompatTextView btnTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btn_3;
      AppCompatTextView btnThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_4;
      AppCompatTextView btnFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_5;
      AppCompatTextView btnFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.et_proxy;
      AppCompatEditText proxyEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (proxyEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The child with ID root_view is an inner LinearLayoutCompat, distinct from rootView, the
      // FrameLayout root passed in.
      id = R.id.root_view;
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.switch_proxy;
      Switch proxySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (proxySwitch == null) {
        break missingId;
      }

      id = R.id.switch_rv_position;
      Switch rvPositionSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (rvPositionSwitch == null) {
        break missingId;
      }

      id = R.id.switch_service;
      Switch serviceSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (serviceSwitch == null) {
        break missingId;
      }

      id = R.id.time_count_view;
      TimeCountView timeCountView = (TimeCountView) ViewBindings.findChildViewById(rootView, id);
      if (timeCountView == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      AppCompatTextView appDescText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appDescText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView userInfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayoutCompat userInfoLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so bind needs a FrameLayout at the top of the
      // given tree.
      return new DialogPanelToolsBinding((FrameLayout) rootView, btnOne, btnTwo, btnThree, btnFour,
          btnFive, closeLayout, proxyEditText, closeIcon, rootLayout, proxySwitch, rvPositionSwitch,
          serviceSwitch, timeCountView, appDescText, titleText, userInfoText, userInfoLayout);
    }
    // Reached only after a break; the resource name, in package:id/entry form, for example ending
    // in id/et_proxy, is appended so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
