/*
 * Gives typed access to the views of the list_item_invest_research_secondary_page layout, rooted
 * in a DnLinearLayout. inflate produces the view tree and passes it to bind. bind resolves
 * nineteen children by id, takes the root itself by cast, and then builds a holder whose public
 * fields are all final and non-null. If any child is absent, no holder is made and a
 * NullPointerException names the first missing id in lookup order. The holder only keeps
 * references and adds no behaviour of its own.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnRelativeLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemInvestResearchSecondaryPageBinding implements ViewBinding {
    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnConstraintLayout clImage;

    @NonNull
    public final DnImageView ivCommentIcon;

    @NonNull
    public final DnImageView ivImage;

    @NonNull
    public final DnImageView ivShare;

    @NonNull
    public final BaseLinearLayout llCompany;

    @NonNull
    public final DnRelativeLayout rlAgreeAll;

    @NonNull
    public final DnRelativeLayout rlCommentAll;

    @NonNull
    public final DnRelativeLayout rlShareAll;

    /**
     * Refers to the same DnLinearLayout object as rootView. It is exposed as a public field, while
     * rootView is reached through getRoot().
     */
    @NonNull
    public final DnLinearLayout root;

    @NonNull
    public final DnTextView tvAgreeHint;

    @NonNull
    public final DnTextView tvAgreeNum;

    @NonNull
    public final DnTextView tvCommentNum;

    @NonNull
    public final DnTextView tvCompanyName;

    @NonNull
    public final DnTextView tvContent;

    @NonNull
    public final DnTextView tvMarketType;

    @NonNull
    public final DnTextView tvQuestionTitle;

    @NonNull
    public final DnTextView tvTag;

    @NonNull
    public final DnTextView tvTime;

    @NonNull
    public final DnTextView tvUpdate;

    @NonNull
    public final DnTextView tvUserName;

    /**
     * Only assigns fields and checks nothing, so every view must already be resolved and non-null.
     * bind, the sole caller, guarantees that before it gets here.
     */
    private ListItemInvestResearchSecondaryPageBinding(@NonNull DnLinearLayout rootView,
            @NonNull DnConstraintLayout clImage, @NonNull DnImageView ivCommentIcon,
            @NonNull DnImageView ivImage, @NonNull DnImageView ivShare,
            @NonNull BaseLinearLayout llCompany, @NonNull DnRelativeLayout rlAgreeAll,
            @NonNull DnRelativeLayout rlCommentAll, @NonNull DnRelativeLayout rlShareAll,
            @NonNull DnLinearLayout root, @NonNull DnTextView tvAgreeHint,
            @NonNull DnTextView tvAgreeNum, @NonNull DnTextView tvCommentNum,
            @NonNull DnTextView tvCompanyName, @NonNull DnTextView tvContent,
            @NonNull DnTextView tvMarketType, @NonNull DnTextView tvQuestionTitle,
            @NonNull DnTextView tvTag, @NonNull DnTextView tvTime, @NonNull DnTextView tvUpdate,
            @NonNull DnTextView tvUserName) {
        this.rootView = rootView;
        this.clImage = clImage;
        this.ivCommentIcon = ivCommentIcon;
        this.ivImage = ivImage;
        this.ivShare = ivShare;
        this.llCompany = llCompany;
        this.rlAgreeAll = rlAgreeAll;
        this.rlCommentAll = rlCommentAll;
        this.rlShareAll = rlShareAll;
        this.root = root;
        this.tvAgreeHint = tvAgreeHint;
        this.tvAgreeNum = tvAgreeNum;
        this.tvCommentNum = tvCommentNum;
        this.tvCompanyName = tvCompanyName;
        this.tvContent = tvContent;
        this.tvMarketType = tvMarketType;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.tvUpdate = tvUpdate;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemInvestResearchSecondaryPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemInvestResearchSecondaryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attachment is handled by the
        // explicit addView below, so the root is added to the parent at most once.
        View root = inflater.inflate(R.layout.list_item_invest_research_secondary_page, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemInvestResearchSecondaryPageBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the search, so that a break out of this labeled block
        // leaves id pointing at the view that was not found. The ids are checked in alphabetical
        // order (cl_image, iv_comment_icon, … tv_user_name), and that order decides which id is
        // reported when several are missing.
        missingId: {
            id = R.id.cl_image;
            // findChildViewById searches the children of rootView, not rootView itself. Its result
            // is cast to the declared type on assignment, so a matching id on a view of another
            // class throws ClassCastException instead of breaking out.
            DnConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.iv_comment_icon;
            DnImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentIcon == null) {
                break missingId;
            }

            id = R.id.iv_image;
            DnImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_share;
            DnImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_company;
            BaseLinearLayout llCompany = ViewBindings.findChildViewById(rootView, id);
            if (llCompany == null) {
                break missingId;
            }

            id = R.id.rl_agree_all;
            DnRelativeLayout rlAgreeAll = ViewBindings.findChildViewById(rootView, id);
            if (rlAgreeAll == null) {
                break missingId;
            }

            id = R.id.rl_comment_all;
            DnRelativeLayout rlCommentAll = ViewBindings.findChildViewById(rootView, id);
            if (rlCommentAll == null) {
                break missingId;
            }

            id = R.id.rl_share_all;
            DnRelativeLayout rlShareAll = ViewBindings.findChildViewById(rootView, id);
            if (rlShareAll == null) {
                break missingId;
            }

            // root is not searched by id, because the lookup only covers children. It is cast
            // directly, so a root that is not a DnLinearLayout throws ClassCastException here,
            // before the later text views are checked.
            DnLinearLayout root = (DnLinearLayout) rootView;

            id = R.id.tv_agree_hint;
            DnTextView tvAgreeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeHint == null) {
                break missingId;
            }

            id = R.id.tv_agree_num;
            DnTextView tvAgreeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeNum == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            DnTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            DnTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_content;
            DnTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_market_type;
            DnTextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketType == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            DnTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            DnTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            DnTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_update;
            DnTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            DnTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The same rootView object fills
            // both the private rootView and the public root field.
            return new ListItemInvestResearchSecondaryPageBinding((DnLinearLayout) rootView,
                    clImage, ivCommentIcon, ivImage, ivShare, llCompany, rlAgreeAll, rlCommentAll,
                    rlShareAll, root, tvAgreeHint, tvAgreeNum, tvCommentNum, tvCompanyName,
                    tvContent, tvMarketType, tvQuestionTitle, tvTag, tvTime, tvUpdate, tvUserName);
        }
        // For example, if every id up to tv_time resolved but tv_update did not, id is
        // R.id.tv_update. getResourceName turns it into a name of the form package:id/tv_update,
        // which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
