/*
 * Binds the dialog_select_user_layout views under a FrameLayout root: a question icon, a
 * RecyclerView, and cancel, confirm and description texts. inflate creates the tree detached,
 * attaches it when asked, and passes it to bind, which finds each child by id and throws a
 * NullPointerException naming the first id it cannot find. Unlike the other fields, rootLayout
 * needs no lookup because it is the root itself.
 */
package com.galnera.devtools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.devtools.R;

public final class DialogSelectUserLayoutBinding implements ViewBinding {
  /**
   * Same view as rootLayout; both refer to the FrameLayout that inflate returned, one kept private
   * for getRoot and one exposed publicly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  private DialogSelectUserLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQuestion, @NonNull FrameLayout rootLayout,
      @NonNull RecyclerView rvReason, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivQuestion = ivQuestion;
    this.rootLayout = rootLayout;
    this.rvReason = rvReason;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent only supplies layout
    // parameters, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUserLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      // There is no search here: rootLayout is the root cast to FrameLayout, so this step cannot
      // break out, and id keeps R.id.iv_question until the next lookup.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogSelectUserLayoutBinding((FrameLayout) rootView, ivQuestion, rootLayout,
          rvReason, tvCancel, tvConfirm, tvDesc);
    }
    // For example, a layout without tv_confirm passes iv_question, rv_reason and tv_cancel, then
    // breaks with id set to R.id.tv_confirm, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
