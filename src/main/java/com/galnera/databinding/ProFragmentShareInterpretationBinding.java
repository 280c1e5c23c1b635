/*
 * Inflates or wraps the share-interpretation layout and holds typed references to its
 * constraint-layout root, thirteen child views and one nested binding for an included QR code
 * section. bind checks the children by id in a fixed order, starting with the include, and returns
 * a holder only when every one is present; otherwise it throws naming the first id it missed. The
 * included section is wrapped by its own binding class, so its inner views are reached through
 * includeQrCode rather than through fields here. Both inflate overloads finish in bind, so a
 * layout that drops any listed id fails as soon as it is inflated.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentShareInterpretationBinding implements ViewBinding {

    @NonNull
    private final BaseConstraintLayout rootView;

    /**
     * A nested binding, not a view: the included layout's views are reached through this object,
     * and the include's root view comes from its getRoot().
     */
    @NonNull
    public final ProIncludeShareInterpretationQrCodeBinding includeQrCode;

    @NonNull
    public final BaseImageView ivAgree;

    @NonNull
    public final BaseImageView ivAvatar;

    @NonNull
    public final BaseImageView ivIcon;

    @NonNull
    public final BaseLinearLayout llTopContent;

    @NonNull
    public final BaseView placeHolderView1;

    @NonNull
    public final BaseView placeHolderView2;

    @NonNull
    public final BaseTextView tvAgreeNum;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvDate;

    @NonNull
    public final BaseTextView tvIntroduce;

    @NonNull
    public final BaseTextView tvTitle;

    @NonNull
    public final BaseTextView tvUsername;

    @NonNull
    public final BaseView viewStatusBar;

    /**
     * Private, so an instance exists only after bind has found every child. The argument order
     * must match the order bind passes them in its return.
     */
    private ProFragmentShareInterpretationBinding(@NonNull BaseConstraintLayout rootView, @NonNull ProIncludeShareInterpretationQrCodeBinding includeQrCode, @NonNull BaseImageView ivAgree, @NonNull BaseImageView ivAvatar, @NonNull BaseImageView ivIcon, @NonNull BaseLinearLayout llTopContent, @NonNull BaseView placeHolderView1, @NonNull BaseView placeHolderView2, @NonNull BaseTextView tvAgreeNum, @NonNull BaseTextView tvContent, @NonNull BaseTextView tvDate, @NonNull BaseTextView tvIntroduce, @NonNull BaseTextView tvTitle, @NonNull BaseTextView tvUsername, @NonNull BaseView viewStatusBar) {
        this.rootView = rootView;
        this.includeQrCode = includeQrCode;
        this.ivAgree = ivAgree;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.llTopContent = llTopContent;
        this.placeHolderView1 = placeHolderView1;
        this.placeHolderView2 = placeHolderView2;
        this.tvAgreeNum = tvAgreeNum;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvIntroduce = tvIntroduce;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentShareInterpretationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no container layout params and the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentShareInterpretationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout params.
        // With attachToParent true, the addView below then requires a non-null parent.
        View root = inflater.inflate(R.layout.pro_fragment_share_interpretation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentShareInterpretationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The include is checked first, so a missing include ends bind before any other lookup
            // runs.
            id = R.id.include_qr_code;
            View includeQrCode = ViewBindings.findChildViewById(rootView, id);
            if (includeQrCode == null) {
                break missingId;
            }
            // The found view is handed to the nested binding class, and the constructor stores
            // that result rather than the raw view.
            ProIncludeShareInterpretationQrCodeBinding binding_includeQrCode = ProIncludeShareInterpretationQrCodeBinding.bind(includeQrCode);

            id = R.id.iv_agree;
            BaseImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            BaseImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            BaseImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_top_content;
            BaseLinearLayout llTopContent = ViewBindings.findChildViewById(rootView, id);
            if (llTopContent == null) {
                break missingId;
            }

            // The two placeholder views are required like the others; dropping either from the
            // layout makes bind throw at this point.
            id = R.id.place_holder_view1;
            BaseView placeHolderView1 = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderView1 == null) {
                break missingId;
            }

            id = R.id.place_holder_view2;
            BaseView placeHolderView2 = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderView2 == null) {
                break missingId;
            }

            id = R.id.tv_agree_num;
            BaseTextView tvAgreeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeNum == null) {
                break missingId;
            }

            id = R.id.tv_content;
            BaseTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            BaseTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            BaseTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BaseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_username;
            BaseTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            BaseView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Requires the layout's root to be a BaseConstraintLayout; a different root type fails
            // with a ClassCastException after all lookups have passed.
            return new ProFragmentShareInterpretationBinding((BaseConstraintLayout) rootView, binding_includeQrCode,
                    ivAgree, ivAvatar, ivIcon, llTopContent, placeHolderView1, placeHolderView2,
                    tvAgreeNum, tvContent, tvDate, tvIntroduce, tvTitle, tvUsername, viewStatusBar);
        }
        // Reached only by a break, so id is the failed lookup. When several views are missing,
        // only the first in check order is reported; for example, tv_date is named when both
        // tv_date and tv_title are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
