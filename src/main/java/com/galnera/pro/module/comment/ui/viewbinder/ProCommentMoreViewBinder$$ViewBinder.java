/*
 * Looks up the four views of the comment toolbar layout by resource id and assigns them to the
 * target's package-visible fields. A missing required view fails with the quoted field name.
 * unbind sets every field back to null.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import com.galnera.R;

public class ProCommentMoreViewBinder$$ViewBinder<T extends com.galnera.pro.module.comment.ui.viewbinder.ProCommentMoreViewBinder> implements butterknife.ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        // Each view goes through findRequiredView and then castView, so both a missing view and a
        // view of the wrong type report the field name in the error.
        target.mMoreFloatAll = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_more_float_all, "field 'mMoreFloatAll'"), R.id.ll_more_float_all, "field 'mMoreFloatAll'");
        target.mReportOrRemoveTv = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_pro_comment_report_or_remove, "field 'mReportOrRemoveTv'"), R.id.tv_pro_comment_report_or_remove, "field 'mReportOrRemoveTv'");
        target.mCopyTv = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_pro_comment_copy, "field 'mCopyTv'"), R.id.tv_pro_comment_copy, "field 'mCopyTv'");
        target.mShareTv = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_pro_comment_share, "field 'mShareTv'"), R.id.tv_pro_comment_share, "field 'mShareTv'");
    }
    @Override
    public void unbind(T target)
    {
        // After unbind the target holds no view references, so it must not touch these fields
        // until bound again.
        target.mMoreFloatAll = null;
        target.mReportOrRemoveTv = null;
        target.mCopyTv = null;
        target.mShareTv = null;
    }
}
