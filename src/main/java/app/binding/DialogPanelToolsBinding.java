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

import c.m0_2;
import c.o0_2;

import com.galnera.devtools.R;
import com.galnera.devtools.view.TimeCountView;

import k0.c_2;
import k0.d_2;

public final class DialogPanelToolsBinding implements c_2 {
  @m0_2
  private final FrameLayout rootView;

  @m0_2
  public final AppCompatTextView btnOne;

  @m0_2
  public final AppCompatTextView btnTwo;

  @m0_2
  public final AppCompatTextView btnThree;

  @m0_2
  public final AppCompatTextView btnFour;

  @m0_2
  public final AppCompatTextView btnFive;

  @m0_2
  public final FrameLayout closeLayout;

  @m0_2
  public final AppCompatEditText proxyEditText;

  @m0_2
  public final AppCompatImageView closeIcon;

  @m0_2
  public final LinearLayoutCompat rootLayout;

  @m0_2
  public final Switch proxySwitch;

  @m0_2
  public final Switch rvPositionSwitch;

  @m0_2
  public final Switch serviceSwitch;

  @m0_2
  public final TimeCountView timeCountView;

  @m0_2
  public final AppCompatTextView appDescText;

  @m0_2
  public final AppCompatTextView titleText;

  @m0_2
  public final AppCompatTextView userInfoText;

  @m0_2
  public final LinearLayoutCompat userInfoLayout;

  private DialogPanelToolsBinding(@m0_2 FrameLayout rootView,
      @m0_2 AppCompatTextView btnOne, @m0_2 AppCompatTextView btnTwo,
      @m0_2 AppCompatTextView btnThree, @m0_2 AppCompatTextView btnFour,
      @m0_2 AppCompatTextView btnFive, @m0_2 FrameLayout closeLayout,
      @m0_2 AppCompatEditText proxyEditText, @m0_2 AppCompatImageView closeIcon,
      @m0_2 LinearLayoutCompat rootLayout, @m0_2 Switch proxySwitch,
      @m0_2 Switch rvPositionSwitch, @m0_2 Switch serviceSwitch,
      @m0_2 TimeCountView timeCountView, @m0_2 AppCompatTextView appDescText,
      @m0_2 AppCompatTextView titleText, @m0_2 AppCompatTextView userInfoText,
      @m0_2 LinearLayoutCompat userInfoLayout) {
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
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogPanelToolsBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogPanelToolsBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the inflated
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_panel_tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogPanelToolsBinding bind(@m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on break it still holds the view that was not found. All
    // seventeen views are required, and only the first missing one in this sequence is reported.
    missingId: {
      id = R.id.btn_1;
      AppCompatTextView btnOne = (AppCompatTextView) d_2.a(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_2;
      AppCompatTextView btnTwo = (AppCompatTextView) d_2.a(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btn_3;
      AppCompatTextView btnThree = (AppCompatTextView) d_2.a(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_4;
      AppCompatTextView btnFour = (AppCompatTextView) d_2.a(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_5;
      AppCompatTextView btnFive = (AppCompatTextView) d_2.a(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = (FrameLayout) d_2.a(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      // et_proxy must resolve to an AppCompatEditText, or the cast throws ClassCastException
      // rather than reaching the missing-view report.
      id = R.id.et_proxy;
      AppCompatEditText proxyEditText = (AppCompatEditText) d_2.a(rootView, id);
      if (proxyEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // root_view is a child LinearLayoutCompat, not the FrameLayout passed as rootView.
      id = R.id.root_view;
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) d_2.a(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The three switches are platform Switch views, not AppCompat ones; the casts must match the
      // layout's view classes.
      id = R.id.switch_proxy;
      Switch proxySwitch = (Switch) d_2.a(rootView, id);
      if (proxySwitch == null) {
        break missingId;
      }

      id = R.id.switch_rv_position;
      Switch rvPositionSwitch = (Switch) d_2.a(rootView, id);
      if (rvPositionSwitch == null) {
        break missingId;
      }

      id = R.id.switch_service;
      Switch serviceSwitch = (Switch) d_2.a(rootView, id);
      if (serviceSwitch == null) {
        break missingId;
      }

      id = R.id.time_count_view;
      TimeCountView timeCountView = (TimeCountView) d_2.a(rootView, id);
      if (timeCountView == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      AppCompatTextView appDescText = (AppCompatTextView) d_2.a(rootView, id);
      if (appDescText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      AppCompatTextView userInfoText = (AppCompatTextView) d_2.a(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayoutCompat userInfoLayout = (LinearLayoutCompat) d_2.a(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several parameters share a type, so
      // a swap would still compile.
      return new DialogPanelToolsBinding((FrameLayout) rootView, btnOne, btnTwo, btnThree, btnFour,
          btnFive, closeLayout, proxyEditText, closeIcon, rootLayout, proxySwitch, rvPositionSwitch,
          serviceSwitch, timeCountView, appDescText, titleText, userInfoText, userInfoLayout);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
