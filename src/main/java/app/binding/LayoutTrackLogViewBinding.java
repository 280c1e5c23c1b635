/*
 * Binds the layout_track_log_view tree, whose root must be a FrameLayout, to ten typed children: a
 * content layout, two edit fields, a close icon, a log RecyclerView, three switches and two text
 * views. Both inflate overloads end in bind, which looks each child up by ID in a fixed order and
 * constructs the binding only when all ten are present. Every field is final and non-null
 * afterwards, so callers can use them without checks.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.devtools.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTrackLogViewBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as the FrameLayout the tree was bound from.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * firstEditText and secondEditText come from IDs et_1 and et_2; firstSwitch and secondSwitch
   * come from switch1 and switch2.
   */
  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final Switch formatSwitch;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind once all lookups succeed; the arguments are stored unchanged.
   */
  private LayoutTrackLogViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatEditText firstEditText,
      @NonNull AppCompatEditText secondEditText, @NonNull ImageView closeIcon,
      @NonNull RecyclerView logList, @NonNull Switch firstSwitch, @NonNull Switch secondSwitch,
      @NonNull Switch formatSwitch, @NonNull TextView clearText, @NonNull TextView titleText) {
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
    // The inflater is told not to attach, so parent only provides layout parameters; addView below
    // attaches the tree when asked and requires a non-null parent in that case.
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
    // Before each lookup, id takes the ID being searched, so breaking out of this block leaves id
    // pointing at the first absent view, and the code after the block turns it into a name for the
    // exception. If both et_2 and tv_log_title are absent, et_2 is reported, since it is looked up
    // first.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_1;
      AppCompatEditText firstEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.et_2;
      AppCompatEditText secondEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Here the close icon is a plain ImageView, so any ImageView subclass in the layout passes
      // this cast.
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_log_view;
      RecyclerView logList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch firstSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch secondSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.switch_format;
      Switch formatSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (formatSwitch == null) {
        break missingId;
      }

      id = R.id.tv_log_clear;
      TextView clearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.tv_log_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens last, after all children are found; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new LayoutTrackLogViewBinding((FrameLayout) rootView, contentLayout, firstEditText,
          secondEditText, closeIcon, logList, firstSwitch, secondSwitch, formatSwitch, clearText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
