/*
 * Binds the pro_activity_stop_service layout, a BaseConstraintLayout root with eight required
 * children, to public final fields. The children are two BaseView instances, a BaseScrollView,
 * four BaseTextView instances and a QMUISpanTouchFixTextView from the QMUI library. Inflation
 * always goes through bind, which resolves the children in a fixed order and throws on the first
 * one it cannot find. As a result, every field of a returned instance is non-null.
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

public final class ProActivityStopServiceBinding implements ViewBinding {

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
     * The only field typed with the QMUI library class itself. The export binding uses
     * DnQMUISpanTouchFixTextView for its text view of this kind.
     */
    @NonNull
    public final QMUISpanTouchFixTextView tvHyperlinks;

    @NonNull
    public final BaseTextView tvRegistrationAgreementPrivacyPolicy;

    @NonNull
    public final BaseView viewHolder;

    /**
     * Private, so the only way to obtain an instance is bind, which calls this only after all
     * eight lookups return views.
     */
    private ProActivityStopServiceBinding(@NonNull BaseConstraintLayout rootView, @NonNull BaseView background, @NonNull BaseScrollView scrollview, @NonNull BaseTextView tvAgreement, @NonNull BaseTextView tvContent, @NonNull BaseTextView tvDisagree, @NonNull QMUISpanTouchFixTextView tvHyperlinks, @NonNull BaseTextView tvRegistrationAgreementPrivacyPolicy, @NonNull BaseView viewHolder) {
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
    public com.galnera.widget.base.BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProActivityStopServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProActivityStopServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pro_activity_stop_service, parent, false);
        // With attachToParent true, parent must be non-null. The root is added before bind runs,
        // so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProActivityStopServiceBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this block jumps past the return to the shared exception below.
        missingId:
        {
            // Lookups start with background and end with view_holder. id is overwritten before
            // each one so the failure path reports the right view.
            id = R.id.background;
            BaseView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.scrollview;
            BaseScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            BaseTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            BaseTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
            if (tvDisagree == null) {
                break missingId;
            }

            // Typed as QMUISpanTouchFixTextView, so a plain text view under this id fails with
            // ClassCastException on assignment rather than with the missing-view error.
            id = R.id.tv_hyperlinks;
            QMUISpanTouchFixTextView tvHyperlinks = ViewBindings.findChildViewById(rootView, id);
            if (tvHyperlinks == null) {
                break missingId;
            }

            id = R.id.tv_registration_agreement_privacy_policy;
            BaseTextView tvRegistrationAgreementPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistrationAgreementPrivacyPolicy == null) {
                break missingId;
            }

            // Checked last, so a missing view_holder is reported only when all seven earlier
            // children exist.
            id = R.id.view_holder;
            BaseView viewHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewHolder == null) {
                break missingId;
            }

            // If the root is not a BaseConstraintLayout, the cast throws ClassCastException after
            // all eight lookups have succeeded.
            return new ProActivityStopServiceBinding((BaseConstraintLayout) rootView, background, scrollview, tvAgreement, tvContent, tvDisagree, tvHyperlinks, tvRegistrationAgreementPrivacyPolicy, viewHolder);
        }
        // Only a missing child reaches this line. The stored id is resolved to its resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
