/*
 * Binds the four view fields of RankShareDialogFragment from the inflated layout by resource ID,
 * and clears them again on unbind. bind must run after inflation and before the fields are used.
 * Each lookup is required, so a layout missing any of these IDs fails at bind time instead of
 * leaving a null field.
 */
package com.galnera.module.hole.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class RankShareDialogFragment$$ViewBinder<T extends RankShareDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mShareBottomAll = finder.castView(finder.<View>findRequiredView(source, R.id.fl_share_bottom_all, "field 'mShareBottomAll'"), R.id.fl_share_bottom_all, "field 'mShareBottomAll'");
        target.mNestedScrollView = finder.castView(finder.<View>findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'"), R.id.nestedScrollView, "field 'mNestedScrollView'");
        target.mContentFl = finder.castView(finder.<View>findRequiredView(source, R.id.fl_content, "field 'mContentFl'"), R.id.fl_content, "field 'mContentFl'");
        target.mRootViewRel = finder.castView(finder.<View>findRequiredView(source, R.id.rel_root_view, "field 'mRootViewRel'"), R.id.rel_root_view, "field 'mRootViewRel'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the old view hierarchy once the fragment's
        // views are gone.
        target.mShareBottomAll = null;
        target.mNestedScrollView = null;
        target.mContentFl = null;
        target.mRootViewRel = null;
    }
}
