package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;

import com.galnera.devtools.R;

import k0.c_2;
import k0.d_2;

public final class LayoutTrackLogViewBinding implements c_2 {
  @m0_2
  private final FrameLayout rootView;

  @m0_2
  public final LinearLayout contentLayout;

  @m0_2
  public final AppCompatEditText firstEditText;

  @m0_2
  public final AppCompatEditText secondEditText;

  @m0_2
  public final ImageView closeIcon;

  @m0_2
  public final RecyclerView logList;

  @m0_2
  public final Switch firstSwitch;

  @m0_2
  public final Switch secondSwitch;

  @m0_2
  public final Switch formatSwitch;

  @m0_2
  public final TextView clearText;

  @m0_2
  public final TextView titleText;

  private LayoutTrackLogViewBinding(@m0_2 FrameLayout rootView,
      @m0_2 LinearLayout contentLayout, @m0_2 AppCompatEditText firstEditText,
      @m0_2 AppCompatEditText secondEditText, @m0_2 ImageView closeIcon,
      @m0_2 RecyclerView logList, @m0_2 Switch firstSwitch, @m0_2 Switch secondSwitch,
      @m0_2 Switch formatSwitch, @m0_2 TextView clearText, @m0_2 TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.closeIcon = closeIcon;
    this.logList = logList;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.formatSwitch = formatSwitch;
    this.clearText = clearText;
    this.titleText = titleText;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static LayoutTrackLogViewBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static LayoutTrackLogViewBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the inflated
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_track_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static LayoutTrackLogViewBinding bind(@m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on break it still holds the view that was not found. All
    // ten children are required, and only the first missing one in this order is reported.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_1;
      AppCompatEditText firstEditText = (AppCompatEditText) d_2.a(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.et_2;
      AppCompatEditText secondEditText = (AppCompatEditText) d_2.a(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      // iv_close is cast to a plain ImageView here, while other layouts bind the same ID name as
      // AppCompatImageView. Each cast has to match its own layout.
      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) d_2.a(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_log_view;
      RecyclerView logList = (RecyclerView) d_2.a(rootView, id);
      if (logList == null) {
        break missingId;
      }

      // switch1 and switch2 map to firstSwitch and secondSwitch, and et_1 and et_2 map to the edit
      // texts in the same way. Renaming an ID requires updating its lookup.
      id = R.id.switch1;
      Switch firstSwitch = (Switch) d_2.a(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch secondSwitch = (Switch) d_2.a(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.switch_format;
      Switch formatSwitch = (Switch) d_2.a(rootView, id);
      if (formatSwitch == null) {
        break missingId;
      }

      id = R.id.tv_log_clear;
      TextView clearText = (TextView) d_2.a(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_log_title;
      TextView titleText = (TextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order must match the constructor. The two edit texts and the three switches
      // share types, so a swap would still compile.
      return new LayoutTrackLogViewBinding((FrameLayout) rootView, contentLayout, firstEditText,
          secondEditText, closeIcon, logList, firstSwitch, secondSwitch, formatSwitch, clearText,
          titleText);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
