package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import c.m0_2;
import c.o0_2;

import com.galnera.devtools.R;
import com.galnera.devtools.view.TimeCountView;

import k0.c_2;
import k0.d_2;

public final class DialogFindNameBinding implements c_2 {
  @m0_2
  private final FrameLayout rootView;

  @m0_2
  public final FrameLayout closeLayout;

  @m0_2
  public final AppCompatImageView closeIcon;

  @m0_2
  public final LinearLayoutCompat rootLayout;

  @m0_2
  public final TimeCountView timeCountView;

  @m0_2
  public final AppCompatTextView nameText;

  private DialogFindNameBinding(@m0_2 FrameLayout rootView, @m0_2 FrameLayout closeLayout,
      @m0_2 AppCompatImageView closeIcon, @m0_2 LinearLayoutCompat rootLayout,
      @m0_2 TimeCountView timeCountView, @m0_2 AppCompatTextView nameText) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.timeCountView = timeCountView;
    this.nameText = nameText;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogFindNameBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogFindNameBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the inflated
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_find_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogFindNameBinding bind(@m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on break it still holds the view that was not found. The
    // exception after the block names that ID, and only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.close_layout;
      FrameLayout closeLayout = (FrameLayout) d_2.a(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // root_view is a child LinearLayoutCompat, separate from the FrameLayout held in rootView.
      id = R.id.root_view;
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) d_2.a(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.time_count_view;
      TimeCountView timeCountView = (TimeCountView) d_2.a(rootView, id);
      if (timeCountView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = (AppCompatTextView) d_2.a(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout.
      return new DialogFindNameBinding((FrameLayout) rootView, closeLayout, closeIcon, rootLayout,
          timeCountView, nameText);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
