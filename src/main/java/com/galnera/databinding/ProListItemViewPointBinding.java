/*
 * Binds the viewpoint list item layout to typed references for two images, an image container and
 * five text views. The inflate variants create the view tree and pass its root to bind. Bind looks
 * up the eight children by id in a fixed order and builds the binding only if every one is
 * present. At the first missing child it throws an exception that names the child's resource id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

public final class ProListItemViewPointBinding implements ViewBinding {

    /**
     * Root of the item returned by getRoot. Bind obtains it by casting the given view, so the
     * layout root must be a DnConstraintLayout.
     */
    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final DnImageView ivAvatar;

    @NonNull
    public final DnImageView ivShare;

    /**
     * The only layout among the bound children, typed DnLinearLayout. The layout must declare that
     * class for the cast in bind to succeed.
     */
    @NonNull
    public final DnLinearLayout llImageContainer;

    @NonNull
    public final DnTextView tvAgree;

    @NonNull
    public final DnTextView tvContent;

    @NonNull
    public final DnTextView tvJobTitle;

    @NonNull
    public final DnTextView tvName;

    @NonNull
    public final DnTextView tvTime;

    private ProListItemViewPointBinding(@NonNull DnConstraintLayout rootView,
                                        @NonNull DnImageView ivAvatar,
                                        @NonNull DnImageView ivShare,
                                        @NonNull DnLinearLayout llImageContainer,
                                        @NonNull DnTextView tvAgree,
                                        @NonNull DnTextView tvContent,
                                        @NonNull DnTextView tvJobTitle,
                                        @NonNull DnTextView tvName,
                                        @NonNull DnTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivShare = ivShare;
        this.llImageContainer = llImageContainer;
        this.tvAgree = tvAgree;
        this.tvContent = tvContent;
        this.tvJobTitle = tvJobTitle;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemViewPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the caller decides where the view goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemViewPointBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is given only for layout params. The manual addView adds the view once and
        // dereferences parent, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_view_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemViewPointBinding bind(@NonNull View rootView) {
        // Keeps the id being searched for; after a break it is the id the exception reports.
        int id;
        // Lookups go iv_avatar, iv_share, ll_image_container, tv_agree, tv_content, tv_job_title,
        // tv_name, tv_time, and each null breaks out at once. If ll_image_container and tv_name
        // are both missing, id is R.id.ll_image_container at the break, and tv_name is never
        // looked up.
        missingId: {
            id = R.id.iv_avatar;
            DnImageView ivAvatar = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_share;
            DnImageView ivShare = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_image_container;
            DnLinearLayout llImageContainer = (DnLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llImageContainer == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            DnTextView tvAgree = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_content;
            DnTextView tvContent = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_job_title;
            DnTextView tvJobTitle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJobTitle == null) {
                break missingId;
            }

            id = R.id.tv_name;
            DnTextView tvName = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            DnTextView tvTime = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Runs only after all eight views were found; the root cast happens here and throws
            // ClassCastException for another root type.
            return new ProListItemViewPointBinding((DnConstraintLayout) rootView, ivAvatar, ivShare, llImageContainer, tvAgree, tvContent, tvJobTitle, tvName, tvTime);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
