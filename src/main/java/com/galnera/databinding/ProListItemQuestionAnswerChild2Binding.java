/*
 * Binds the views of the pro_list_item_question_answer_child2 layout to typed fields, so callers
 * need no findViewById calls of their own. Both inflate overloads end in bind. Bind looks up seven
 * required children under the root, casts the root to BaseConstraintLayout and passes them all to
 * the private constructor. An instance exists only when every child was found, so each field is
 * non-null and never reassigned.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemQuestionAnswerChild2Binding implements ViewBinding {

    /**
     * Exposed through getRoot, whose return type narrows View to BaseConstraintLayout so callers
     * can use the root without a cast.
     */
    @NonNull
    private final BaseConstraintLayout rootView;

    @NonNull
    public final DnLinearLayout llCompany;

    @NonNull
    public final DnImageView recommendBg;

    @NonNull
    public final DnTextView tvCompany;

    @NonNull
    public final DnTextView tvInteractive;

    @NonNull
    public final DnTextView tvRelatedCompanies;

    @NonNull
    public final BaseTextView tvRiseFall;

    @NonNull
    public final DnTextView tvTitleQ;

    private ProListItemQuestionAnswerChild2Binding(@NonNull BaseConstraintLayout rootView,
            @NonNull DnLinearLayout llCompany, @NonNull DnImageView recommendBg,
            @NonNull DnTextView tvCompany, @NonNull DnTextView tvInteractive,
            @NonNull DnTextView tvRelatedCompanies, @NonNull BaseTextView tvRiseFall,
            @NonNull DnTextView tvTitleQ) {
        this.rootView = rootView;
        this.llCompany = llCompany;
        this.recommendBg = recommendBg;
        this.tvCompany = tvCompany;
        this.tvInteractive = tvInteractive;
        this.tvRelatedCompanies = tvRelatedCompanies;
        this.tvRiseFall = tvRiseFall;
        this.tvTitleQ = tvTitleQ;
    }

    @Override
    @NonNull
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemQuestionAnswerChild2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters have nothing to be resolved against,
        // and the returned view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemQuestionAnswerChild2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters.
        // attachToRoot stays false so the returned view is the layout's root, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.pro_list_item_question_answer_child2, parent, false);
        // If attachToParent is true and parent is null, addView is called on null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemQuestionAnswerChild2Binding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Any break leaves this block with id still holding the failed lookup, skips the
        // constructor and lands on the throw. If ll_company is found but recommend_bg is not, the
        // message ends with that entry in the form package:id/recommend_bg.
        missingId: {
            id = R.id.ll_company;
            DnLinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
            if (llCompany == null) {
                break missingId;
            }

            id = R.id.recommend_bg;
            DnImageView recommendBg = ViewBindings.findChildViewById(rootView, id);
            if (recommendBg == null) {
                break missingId;
            }

            id = R.id.tv_company;
            DnTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_interactive;
            DnTextView tvInteractive = ViewBindings.findChildViewById(rootView, id);
            if (tvInteractive == null) {
                break missingId;
            }

            id = R.id.tv_related_companies;
            DnTextView tvRelatedCompanies = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedCompanies == null) {
                break missingId;
            }

            id = R.id.tv_rise_fall;
            BaseTextView tvRiseFall = ViewBindings.findChildViewById(rootView, id);
            if (tvRiseFall == null) {
                break missingId;
            }

            id = R.id.tv_title_q;
            DnTextView tvTitleQ = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleQ == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a BaseConstraintLayout, even after all
            // seven lookups succeed.
            return new ProListItemQuestionAnswerChild2Binding((BaseConstraintLayout) rootView,
                    llCompany, recommendBg, tvCompany, tvInteractive, tvRelatedCompanies,
                    tvRiseFall, tvTitleQ);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
