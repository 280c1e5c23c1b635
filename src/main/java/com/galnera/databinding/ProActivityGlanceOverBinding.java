/*
 * Maps the pro_activity_glance_over layout, a DnLinearLayout root holding a BaseImageView, a
 * TitleBar and twenty-three text views, onto public final fields. Twenty-two of those text views
 * form eleven pairs, each a field plus its matching Title field, such as tvCompany and
 * tvCompanyTitle or tvYijuhua and tvYijuhuaTitle. tvExport has no pair and is a BaseTextView
 * rather than a DnTextView. Callers either inflate through one of the overloads or call bind on an
 * existing tree. bind resolves all twenty-five children in one pass and either returns a fully
 * populated binding or throws.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProActivityGlanceOverBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    /**
     * The only image view here. It is looked up first, so a layout lacking it reports iv_avatar
     * even when other views are also absent.
     */
    @NonNull
    public final BaseImageView ivAvatar;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Each value field like this one has a matching Title field. bind checks the value id just
     * before its Title id for every pair, such as tv_app_version then tv_app_version_title.
     */
    @NonNull
    public final DnTextView tvAppVersion;

    @NonNull
    public final DnTextView tvAppVersionTitle;

    @NonNull
    public final DnTextView tvCompany;

    @NonNull
    public final DnTextView tvCompanyTitle;

    @NonNull
    public final DnTextView tvEmail;

    @NonNull
    public final DnTextView tvEmailTitle;

    /**
     * Typed BaseTextView while every text field around it is a DnTextView. The field, the lookup
     * local and the constructor parameter all use this type, so a type change in the layout has to
     * reach all three.
     */
    @NonNull
    public final BaseTextView tvExport;

    @NonNull
    public final DnTextView tvFocusArea;

    @NonNull
    public final DnTextView tvFocusAreaTitle;

    @NonNull
    public final DnTextView tvOftenEmail;

    @NonNull
    public final DnTextView tvOftenEmailTitle;

    @NonNull
    public final DnTextView tvPhoneNo;

    @NonNull
    public final DnTextView tvPhoneNoTitle;

    @NonNull
    public final DnTextView tvProfession;

    @NonNull
    public final DnTextView tvProfessionTitle;

    @NonNull
    public final DnTextView tvUsername;

    @NonNull
    public final DnTextView tvUsernameTitle;

    @NonNull
    public final DnTextView tvVipInfo;

    @NonNull
    public final DnTextView tvVipInfoTitle;

    @NonNull
    public final DnTextView tvWechat;

    @NonNull
    public final DnTextView tvWechatTitle;

    /**
     * This pair comes last in the lookup order, so a missing tv_yijuhua is reported only when
     * every earlier view exists.
     */
    @NonNull
    public final DnTextView tvYijuhua;

    @NonNull
    public final DnTextView tvYijuhuaTitle;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. The arguments
     * follow the same order as the lookups.
     */
    private ProActivityGlanceOverBinding(@NonNull DnLinearLayout rootView, @NonNull BaseImageView ivAvatar, @NonNull TitleBar titleBar, @NonNull DnTextView tvAppVersion, @NonNull DnTextView tvAppVersionTitle, @NonNull DnTextView tvCompany, @NonNull DnTextView tvCompanyTitle, @NonNull DnTextView tvEmail, @NonNull DnTextView tvEmailTitle, @NonNull BaseTextView tvExport, @NonNull DnTextView tvFocusArea, @NonNull DnTextView tvFocusAreaTitle, @NonNull DnTextView tvOftenEmail, @NonNull DnTextView tvOftenEmailTitle, @NonNull DnTextView tvPhoneNo, @NonNull DnTextView tvPhoneNoTitle, @NonNull DnTextView tvProfession, @NonNull DnTextView tvProfessionTitle, @NonNull DnTextView tvUsername, @NonNull DnTextView tvUsernameTitle, @NonNull DnTextView tvVipInfo, @NonNull DnTextView tvVipInfoTitle, @NonNull DnTextView tvWechat, @NonNull DnTextView tvWechatTitle, @NonNull DnTextView tvYijuhua, @NonNull DnTextView tvYijuhuaTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.titleBar = titleBar;
        this.tvAppVersion = tvAppVersion;
        this.tvAppVersionTitle = tvAppVersionTitle;
        this.tvCompany = tvCompany;
        this.tvCompanyTitle = tvCompanyTitle;
        this.tvEmail = tvEmail;
        this.tvEmailTitle = tvEmailTitle;
        this.tvExport = tvExport;
        this.tvFocusArea = tvFocusArea;
        this.tvFocusAreaTitle = tvFocusAreaTitle;
        this.tvOftenEmail = tvOftenEmail;
        this.tvOftenEmailTitle = tvOftenEmailTitle;
        this.tvPhoneNo = tvPhoneNo;
        this.tvPhoneNoTitle = tvPhoneNoTitle;
        this.tvProfession = tvProfession;
        this.tvProfessionTitle = tvProfessionTitle;
        this.tvUsername = tvUsername;
        this.tvUsernameTitle = tvUsernameTitle;
        this.tvVipInfo = tvVipInfo;
        this.tvVipInfoTitle = tvVipInfoTitle;
        this.tvWechat = tvWechat;
        this.tvWechatTitle = tvWechatTitle;
        this.tvYijuhua = tvYijuhua;
        this.tvYijuhuaTitle = tvYijuhuaTitle;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        // The DnLinearLayout return type lets callers use the root's own members without a cast.
        return rootView;
    }

    @NonNull
    public static ProActivityGlanceOverBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root. With a null parent the inflater cannot build layout params for
        // any particular parent type.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProActivityGlanceOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout attributes become params for that parent. The
        // inflater itself never attaches here.
        View root = inflater.inflate(R.layout.pro_activity_glance_over, parent, false);
        // The root is added before bind, so if bind throws for a missing view the root is already
        // in parent. parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProActivityGlanceOverBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it is the id of the first view not
        // found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the exception.
        // This gives one error path for all twenty-five lookups.
        missingId:
        {
            id = R.id.iv_avatar;
            // findChildViewById searches the children of rootView. Assigning the result to a typed
            // local casts it, so a view of another class with this id throws ClassCastException
            // instead of giving null.
            BaseImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_app_version;
            DnTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tv_app_version_title;
            DnTextView tvAppVersionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersionTitle == null) {
                break missingId;
            }

            id = R.id.tv_company;
            DnTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tv_company_title;
            DnTextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTitle == null) {
                break missingId;
            }

            id = R.id.tv_email;
            DnTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_email_title;
            DnTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            // tv_export is checked between the email pair and the focus area pair. The order
            // follows the ids, not the view types.
            id = R.id.tv_export;
            BaseTextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }

            id = R.id.tv_focus_area;
            DnTextView tvFocusArea = ViewBindings.findChildViewById(rootView, id);
            if (tvFocusArea == null) {
                break missingId;
            }

            id = R.id.tv_focus_area_title;
            DnTextView tvFocusAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFocusAreaTitle == null) {
                break missingId;
            }

            id = R.id.tv_often_email;
            DnTextView tvOftenEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvOftenEmail == null) {
                break missingId;
            }

            id = R.id.tv_often_email_title;
            DnTextView tvOftenEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOftenEmailTitle == null) {
                break missingId;
            }

            // The phone number pair follows the often-email pair. A tree lacking only tv_phone_no
            // fails here after thirteen successful lookups.
            id = R.id.tv_phone_no;
            DnTextView tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNo == null) {
                break missingId;
            }

            id = R.id.tv_phone_no_title;
            DnTextView tvPhoneNoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNoTitle == null) {
                break missingId;
            }

            id = R.id.tv_profession;
            DnTextView tvProfession = ViewBindings.findChildViewById(rootView, id);
            if (tvProfession == null) {
                break missingId;
            }

            id = R.id.tv_profession_title;
            DnTextView tvProfessionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProfessionTitle == null) {
                break missingId;
            }

            id = R.id.tv_username;
            DnTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.tv_username_title;
            DnTextView tvUsernameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUsernameTitle == null) {
                break missingId;
            }

            // The tvVipInfo pair is checked after both username ids, so all nineteen earlier views
            // must exist before a missing tv_vip_info is reported.
            id = R.id.tv_vip_info;
            DnTextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVipInfo == null) {
                break missingId;
            }

            id = R.id.tv_vip_info_title;
            DnTextView tvVipInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            DnTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.tv_wechat_title;
            DnTextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatTitle == null) {
                break missingId;
            }

            id = R.id.tv_yijuhua;
            DnTextView tvYijuhua = ViewBindings.findChildViewById(rootView, id);
            if (tvYijuhua == null) {
                break missingId;
            }

            id = R.id.tv_yijuhua_title;
            DnTextView tvYijuhuaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvYijuhuaTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast still throws ClassCastException
            // if the root of the tree is not a DnLinearLayout.
            return new ProActivityGlanceOverBinding((DnLinearLayout) rootView, ivAvatar, titleBar, tvAppVersion, tvAppVersionTitle, tvCompany, tvCompanyTitle, tvEmail, tvEmailTitle, tvExport, tvFocusArea, tvFocusAreaTitle, tvOftenEmail, tvOftenEmailTitle, tvPhoneNo, tvPhoneNoTitle, tvProfession, tvProfessionTitle, tvUsername, tvUsernameTitle, tvVipInfo, tvVipInfoTitle, tvWechat, tvWechatTitle, tvYijuhua, tvYijuhuaTitle);
        }
        // getResourceName turns the stored numeric id back into its resource name, so the message
        // names the view itself. For example, a tree lacking tv_email yields a message naming
        // tv_email, not the view after it.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view always surfaces as NullPointerException here, the same type the
        // other three bindings throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
