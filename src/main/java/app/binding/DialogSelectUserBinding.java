package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.m0_2;
import c.o0_2;

import com.galnera.devtools.R;

import k0.c_2;
import k0.d_2;

public final class DialogSelectUserBinding implements c_2 {
  @m0_2
  private final FrameLayout rootView;

  @m0_2
  public final ImageView questionIcon;

  @m0_2
  public final FrameLayout rootContainer;

  @m0_2
  public final RecyclerView reasonList;

  @m0_2
  public final TextView cancelText;

  @m0_2
  public final TextView confirmText;

  @m0_2
  public final TextView descText;

  private DialogSelectUserBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView questionIcon,
      @m0_2 FrameLayout rootContainer, @m0_2 RecyclerView reasonList,
      @m0_2 TextView cancelText, @m0_2 TextView confirmText, @m0_2 TextView descText) {
    this.rootView = rootView;
    this.questionIcon = questionIcon;
    this.rootContainer = rootContainer;
    this.reasonList = reasonList;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.descText = descText;
  }

  @Override
  @m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DialogSelectUserBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogSelectUserBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the inflated
    // view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogSelectUserBinding bind(@m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so on break it still holds the view that was not found, and
    // the exception names it.
    missingId: {
      id = R.id.iv_question;
      ImageView questionIcon = (ImageView) d_2.a(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      // The container is the root itself, not a lookup, so it can never be reported missing. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.rv_reason;
      RecyclerView reasonList = (RecyclerView) d_2.a(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) d_2.a(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) d_2.a(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) d_2.a(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as rootContainer, so getRoot() and
      // rootContainer are identical.
      return new DialogSelectUserBinding(rootContainer, questionIcon, rootContainer,
          reasonList, cancelText, confirmText, descText);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
