/*
 * Binds the related_content_recommend layout: a BaseConstraintLayout root holding an RvBanner and
 * a heading DnTextView. inflate produces the tree and passes it to bind. bind resolves the banner
 * first, then the text view, and throws naming the first one it cannot find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.rvbanner.RvBanner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 关联内容推荐
 */
public final class RelatedContentRecommendBinding implements ViewBinding {

    @NonNull
    private final BaseConstraintLayout rootView;

    /**
     * Resolved from R.id.rv_banner and never null once construction succeeds, because bind throws
     * before constructing when the view is missing.
     */
    @NonNull

    public final RvBanner rvBanner;

    @NonNull
    public final DnTextView tvRelatedContentRecommend;

    private RelatedContentRecommendBinding(@NonNull BaseConstraintLayout rootView,
                                           @NonNull RvBanner rvBanner,
                                           @NonNull DnTextView tvRelatedContentRecommend) {
        this.rootView = rootView;
        this.rvBanner = rvBanner;
        this.tvRelatedContentRecommend = tvRelatedContentRecommend;
    }

    @Override
    @NonNull
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelatedContentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelatedContentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, the addView below throws
        // NullPointerException; false leaves the root detached for the caller to add.
        View root = inflater.inflate(R.layout.related_content_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelatedContentRecommendBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Lookup order decides which id is reported: if both views are missing, the error
            // names rv_banner, because the first break stops the search.
            id = R.id.rv_banner;
            RvBanner rvBanner = ViewBindings.findChildViewById(rootView, id);
            if (rvBanner == null) {
                break missingId;
            }

            id = R.id.tv_related_content_recommend;
            DnTextView tvRelatedContentRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedContentRecommend == null) {
                break missingId;
            }

            return new RelatedContentRecommendBinding((BaseConstraintLayout) rootView, rvBanner,
                                                      tvRelatedContentRecommend);
        }
        // getResourceName gives the full package:type/entry name of the missing id, which makes
        // the exception text readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
