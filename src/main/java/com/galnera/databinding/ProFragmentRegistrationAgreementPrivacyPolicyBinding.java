/*
 * Binds pro_fragment_registration_agreement_privacy_policy, whose BaseConstraintLayout root holds
 * a background view, a scroll view, several text views and a QMUISpanTouchFixTextView. The inflate
 * overloads create the tree and pass it to bind. bind looks up eight children by id in declaration
 * order and constructs the binding only when every one is found. The first missing child stops
 * binding with a NullPointerException naming its resource id, so an instance never carries null
 * fields.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseScrollView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentRegistrationAgreementPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final BaseView background;

  @NonNull
  public final BaseScrollView scrollview;

  @NonNull
  public final BaseTextView tvAgreement;

  @NonNull
  public final BaseTextView tvContent;

  @NonNull
  public final BaseTextView tvDisagree;

  /**
   * This is the only child typed from the QMUI library rather than the app's Base widgets. The
   * layout must declare tv_hyperlinks with a type this cast accepts, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final QMUISpanTouchFixTextView tvHyperlinks;

  @NonNull
  public final BaseTextView tvRegistrationAgreementPrivacyPolicy;

  @NonNull
  public final BaseView viewHolder;

  private ProFragmentRegistrationAgreementPrivacyPolicyBinding(
      @NonNull BaseConstraintLayout rootView, @NonNull BaseView background,
      @NonNull BaseScrollView scrollview, @NonNull BaseTextView tvAgreement,
      @NonNull BaseTextView tvContent, @NonNull BaseTextView tvDisagree,
      @NonNull QMUISpanTouchFixTextView tvHyperlinks,
      @NonNull BaseTextView tvRegistrationAgreementPrivacyPolicy, @NonNull BaseView viewHolder) {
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
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so parent only shapes the layout parameters, then attaches with addView
   * when attachToParent is true. A null parent combined with true throws NullPointerException,
   * because addView is called on it.
   */
  @NonNull
  public static ProFragmentRegistrationAgreementPrivacyPolicyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_fragment_registration_agreement_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFragmentRegistrationAgreementPrivacyPolicyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Every lookup assigns id first, so a break leaves id at the failing view. For instance, if
   * tv_disagree is missing, background through tv_content have already been found and the later
   * views are never searched. The message then carries the resource name of tv_disagree.
   */
  @NonNull
  public static ProFragmentRegistrationAgreementPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      BaseView background = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.scrollview;
      BaseScrollView scrollview = (BaseScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      BaseTextView tvAgreement = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      BaseTextView tvDisagree = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_hyperlinks;
      QMUISpanTouchFixTextView tvHyperlinks = (QMUISpanTouchFixTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHyperlinks == null) {
        break missingId;
      }

      id = R.id.tv_registration_agreement_privacy_policy;
      BaseTextView tvRegistrationAgreementPrivacyPolicy = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationAgreementPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.view_holder;
      BaseView viewHolder = (BaseView) ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root cast throws ClassCastException if the
      // bound view is not a BaseConstraintLayout.
      return new ProFragmentRegistrationAgreementPrivacyPolicyBinding(
          (BaseConstraintLayout) rootView, background, scrollview, tvAgreement, tvContent,
          tvDisagree, tvHyperlinks, tvRegistrationAgreementPrivacyPolicy, viewHolder);
    }
    // Resources.getResourceName turns the numeric id left by the failing lookup into its
    // package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
