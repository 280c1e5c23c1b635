package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseScrollView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import k0.c_2;
import k0.d_2;

/**
 * Binding for the registration agreement and privacy policy layout. It has eight required
 * children, all non-null once bind returns.
 */
public final class ProFragmentRegistrationAgreementPrivacyPolicyBinding implements c_2 {
  @m0_2
  private final BaseConstraintLayout rootView;

  @m0_2
  public final BaseView background;

  @m0_2
  public final BaseScrollView scrollview;

  @m0_2
  public final BaseTextView tvAgreement;

  @m0_2
  public final BaseTextView tvContent;

  @m0_2
  public final BaseTextView tvDisagree;

  @m0_2
  public final QMUISpanTouchFixTextView tvHyperlinks;

  @m0_2
  public final BaseTextView tvRegistrationAgreementPrivacyPolicy;

  @m0_2
  public final BaseView viewHolder;

  private ProFragmentRegistrationAgreementPrivacyPolicyBinding(
      @m0_2 BaseConstraintLayout rootView, @m0_2 BaseView background,
      @m0_2 BaseScrollView scrollview, @m0_2 BaseTextView tvAgreement,
      @m0_2 BaseTextView tvContent, @m0_2 BaseTextView tvDisagree,
      @m0_2 QMUISpanTouchFixTextView tvHyperlinks,
      @m0_2 BaseTextView tvRegistrationAgreementPrivacyPolicy, @m0_2 BaseView viewHolder) {
    this.rootView = rootView;
    this.background = background;
    this.scrollview = scrollview;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvHyperlinks = tvHyperlinks;
    this.tvRegistrationAgreementPrivacyPolicy = tvRegistrationAgreementPrivacyPolicy;
    this.viewHolder = viewHolder;
  }

  @Override
  @m0_2
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProFragmentRegistrationAgreementPrivacyPolicyBinding inflate(
      @m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pro_fragment_registration_agreement_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProFragmentRegistrationAgreementPrivacyPolicyBinding inflate(
      @m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProFragmentRegistrationAgreementPrivacyPolicyBinding bind(@m0_2 View rootView) {
    int id;
    // Eight lookups run in field order. id keeps the one being tried, so the message names the
    // first view found missing.
    missingId: {
      id = R.id.background;
      BaseView background = (BaseView) d_2.a(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.scrollview;
      BaseScrollView scrollview = (BaseScrollView) d_2.a(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      BaseTextView tvAgreement = (BaseTextView) d_2.a(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = (BaseTextView) d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      BaseTextView tvDisagree = (BaseTextView) d_2.a(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_hyperlinks;
      // This child must be a QMUISpanTouchFixTextView, unlike the other text views, which are
      // BaseTextView. A different type in the layout fails this cast.
      QMUISpanTouchFixTextView tvHyperlinks = (QMUISpanTouchFixTextView) d_2.a(rootView, id);
      if (tvHyperlinks == null) {
        break missingId;
      }

      id = R.id.tv_registration_agreement_privacy_policy;
      BaseTextView tvRegistrationAgreementPrivacyPolicy = (BaseTextView) d_2.a(rootView, id);
      if (tvRegistrationAgreementPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.view_holder;
      BaseView viewHolder = (BaseView) d_2.a(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The root is cast to BaseConstraintLayout only after every child lookup has succeeded.
      return new ProFragmentRegistrationAgreementPrivacyPolicyBinding(
          (BaseConstraintLayout) rootView, background, scrollview, tvAgreement, tvContent,
          tvDisagree, tvHyperlinks, tvRegistrationAgreementPrivacyPolicy, viewHolder);
    }
    // The name has the form package:id/entry, for example ending in id/view_holder if only the
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
