/*
 * Holds typed references to the views of the fragment_activation_code_other layout: a DnButton and
 * seven DnTextView children under a ConstraintLayout root. The one-argument inflate delegates to
 * the three-argument form. That form inflates unattached, optionally adds the root to the parent,
 * and hands it to bind. bind looks up the eight children in a fixed order, and the first one not
 * found aborts construction with a NullPointerException carrying its resource name.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnButton;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationCodeOtherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DnButton button;

  @NonNull
  public final DnTextView tvCode;

  @NonNull
  public final DnTextView tvMemberType;

  @NonNull
  public final DnTextView tvTermsConditions;

  @NonNull
  public final DnTextView tvTermsConditionsP1;

  @NonNull
  public final DnTextView tvTermsConditionsP2;

  @NonNull
  public final DnTextView tvTermsConditionsP3;

  @NonNull
  public final DnTextView tvValidPeriod;

  private FragmentActivationCodeOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull DnButton button, @NonNull DnTextView tvCode, @NonNull DnTextView tvMemberType,
      @NonNull DnTextView tvTermsConditions, @NonNull DnTextView tvTermsConditionsP1,
      @NonNull DnTextView tvTermsConditionsP2, @NonNull DnTextView tvTermsConditionsP3,
      @NonNull DnTextView tvValidPeriod) {
    this.rootView = rootView;
    this.button = button;
    this.tvCode = tvCode;
    this.tvMemberType = tvMemberType;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTermsConditionsP1 = tvTermsConditionsP1;
    this.tvTermsConditionsP2 = tvTermsConditionsP2;
    this.tvTermsConditionsP3 = tvTermsConditionsP3;
    this.tvValidPeriod = tvValidPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationCodeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attachToParent false, so the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationCodeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater use the parent's layout params
    // without attaching; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_activation_code_other, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationCodeOtherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; if button is present but
    // tv_code is not, id still holds R.id.tv_code when the block is left.
    missingId: {
      id = R.id.button;
      DnButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_code;
      DnTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_member_type;
      DnTextView tvMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      DnTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions_p1;
      DnTextView tvTermsConditionsP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditionsP1 == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions_p2;
      DnTextView tvTermsConditionsP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditionsP2 == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions_p3;
      DnTextView tvTermsConditionsP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditionsP3 == null) {
        break missingId;
      }

      id = R.id.tv_valid_period;
      DnTextView tvValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidPeriod == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or the
      // cast fails.
      return new FragmentActivationCodeOtherBinding((ConstraintLayout) rootView, button, tvCode,
          tvMemberType, tvTermsConditions, tvTermsConditionsP1, tvTermsConditionsP2,
          tvTermsConditionsP3, tvValidPeriod);
    }
    // getResourceName turns the stored id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
