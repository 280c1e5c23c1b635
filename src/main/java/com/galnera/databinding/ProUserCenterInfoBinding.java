/*
 * Wraps an inflated pro_user_center_info layout and keeps direct references to its avatar image
 * and its two text views, so callers skip repeated id lookups. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each required child and throws if any is absent,
 * and it can also be called on its own for a view inflated elsewhere. getRoot returns the
 * BaseLinearLayout that bind cast the root to.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProUserCenterInfoBinding implements ViewBinding {

    @NonNull
    private final BaseLinearLayout rootView;

    @NonNull
    public final BaseImageView ivAvatar;

    @NonNull
    public final DnTextView tvNickname;

    @NonNull
    public final DnTextView tvTitle;

    private ProUserCenterInfoBinding(@NonNull BaseLinearLayout rootView, @NonNull BaseImageView ivAvatar, @NonNull DnTextView tvNickname,
                                     @NonNull DnTextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProUserCenterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProUserCenterInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it, while false defers
        // attaching so that it happens only below, when asked.
        View root = inflater.inflate(R.layout.pro_user_center_info, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProUserCenterInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id last looked up, so on a break the message below names the view
        // not found; e.g. with the avatar present but no tv_nickname, the second check breaks and
        // id is R.id.tv_nickname.
        missingId:
        {
            id = R.id.iv_avatar;
            BaseImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            DnTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a BaseLinearLayout, or this cast throws ClassCastException.
            return new ProUserCenterInfoBinding((BaseLinearLayout) rootView, ivAvatar, tvNickname,
                                                tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
