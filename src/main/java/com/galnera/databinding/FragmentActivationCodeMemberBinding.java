/*
 * Binds the activation code member fragment layout, exposing its button, edit text and two text
 * views beneath a DnLinearLayout root. The inflate path creates the view tree and calls bind. bind
 * checks the four children one at a time and either constructs the binding or throws with the name
 * of the first absent id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnButton;
import com.galnera.widget.base.DnEditText;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `fragment_activation_code_member`.
 */
public final class FragmentActivationCodeMemberBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final DnButton button;

  @NonNull
  public final DnEditText editText;

  @NonNull
  public final DnTextView noticeForUse;

  @NonNull
  public final DnTextView tvNoticeForUseText;

  /**
   * Private, so instances come only from bind, which guarantees all five references are non-null.
   */
  private FragmentActivationCodeMemberBinding(@NonNull DnLinearLayout rootView,
      @NonNull DnButton button, @NonNull DnEditText editText, @NonNull DnTextView noticeForUse,
      @NonNull DnTextView tvNoticeForUseText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.noticeForUse = noticeForUse;
    this.tvNoticeForUseText = tvNoticeForUseText;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationCodeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationCodeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachment is controlled by the flag below.
    View root = inflater.inflate(R.layout.fragment_activation_code_member, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationCodeMemberBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and on a null result the break leaves it pointing at
    // that view; for example, a missing edit_text yields an exception naming edit_text even though
    // button was found.
    missingId: {
      id = R.id.button;
      DnButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DnEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.notice_for_use;
      DnTextView noticeForUse = ViewBindings.findChildViewById(rootView, id);
      if (noticeForUse == null) {
        break missingId;
      }

      id = R.id.tv_notice_for_use_text;
      DnTextView tvNoticeForUseText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeForUseText == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the inflated root is not a DnLinearLayout.
      return new FragmentActivationCodeMemberBinding((DnLinearLayout) rootView, button, editText,
          noticeForUse, tvNoticeForUseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
