/*
 * Binds the dialog_select_user_layout tree, whose root must be a FrameLayout, to an icon, a
 * RecyclerView and three text views. inflate builds the tree and forwards it to bind. bind looks
 * each child up by ID and builds the binding only when every one is found; otherwise it throws,
 * naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.devtools.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView questionIcon;

  /**
   * rootContainer is not a separate child: bind assigns it the root itself, so it and getRoot
   * refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descText;

  private DialogSelectUserBinding(@NonNull FrameLayout rootView, @NonNull ImageView questionIcon,
      @NonNull FrameLayout rootContainer, @NonNull RecyclerView reasonList,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.questionIcon = questionIcon;
    this.rootContainer = rootContainer;
    this.reasonList = reasonList;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that a break leaves it naming the absent view for the
    // message after the block; the order is iv_question, rv_reason, tv_cancel, tv_confirm,
    // tv_desc.
    missingId: {
      id = R.id.iv_question;
      ImageView questionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it can never be missing; a root that is not
      // a FrameLayout throws ClassCastException here, after iv_question has been found.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.rv_reason;
      RecyclerView reasonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // rootContainer fills both the root and the rootContainer parameters, so one object ends up
      // in two fields.
      return new DialogSelectUserBinding(rootContainer, questionIcon, rootContainer,
          reasonList, cancelText, confirmText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
