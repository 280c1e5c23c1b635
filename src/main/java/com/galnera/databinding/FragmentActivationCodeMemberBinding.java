package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.DnButton;
import com.galnera.widget.base.DnEditText;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * A view binding class for the layout `fragment_activation_code_member`.
 */
public final class FragmentActivationCodeMemberBinding implements c_2 {
  /**
   * getRoot() returns this view. The four children below are required, and bind fails if any is
   * absent.
   */
  @m0_2
  private final DnLinearLayout rootView;

  @m0_2
  public final DnButton button;

  @m0_2
  public final DnEditText editText;

  @m0_2
  public final DnTextView noticeForUse;

  @m0_2
  public final DnTextView tvNoticeForUseText;

  private FragmentActivationCodeMemberBinding(@m0_2 DnLinearLayout rootView,
      @m0_2 DnButton button, @m0_2 DnEditText editText, @m0_2 DnTextView noticeForUse,
      @m0_2 DnTextView tvNoticeForUseText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.noticeForUse = noticeForUse;
    this.tvNoticeForUseText = tvNoticeForUseText;
  }

  @Override
  @m0_2
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static FragmentActivationCodeMemberBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static FragmentActivationCodeMemberBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only shapes layout params. The explicit addView
    // keeps the returned binding rooted at the layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activation_code_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static FragmentActivationCodeMemberBinding bind(@m0_2 View rootView) {
    int id;
    // Checks run button, edit text, then the two notice labels. The first missing one stops the
    // block and is the only one reported.
    missingId: {
      id = R.id.button;
      DnButton button = d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      DnEditText editText = d_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.notice_for_use;
      DnTextView noticeForUse = d_2.a(rootView, id);
      if (noticeForUse == null) {
        break missingId;
      }

      id = R.id.tv_notice_for_use_text;
      DnTextView tvNoticeForUseText = d_2.a(rootView, id);
      if (tvNoticeForUseText == null) {
        break missingId;
      }

      // A root that is not a DnLinearLayout throws ClassCastException here, not the missing-ID
      // error.
      return new FragmentActivationCodeMemberBinding((DnLinearLayout) rootView, button, editText,
          noticeForUse, tvNoticeForUseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
