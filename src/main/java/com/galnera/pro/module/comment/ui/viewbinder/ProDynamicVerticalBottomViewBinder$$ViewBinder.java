/*
 * Fills the fourteen view fields of ProDynamicVerticalBottomViewBinder by resource id and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and assigns the field directly. This works because the fields are package-visible
 * and this class sits in the same package. unbind sets the same fields back to null, and the
 * quoted field description only appears in the Finder's error message.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import android.view.View;

import com.galnera.R;

public class ProDynamicVerticalBottomViewBinder$$ViewBinder<T extends ProDynamicVerticalBottomViewBinder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so every one of these views must exist. The single view local is reused for each
        // lookup.
        View view;
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mBgLl'");
        target.mBgLl = finder.castView(view, R.id.ll_bg, "field 'mBgLl'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'mCommentIv'");
        target.mCommentIv = finder.castView(view, R.id.iv_comment, "field 'mCommentIv'");
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mCommentNumberTv'");
        target.mCommentNumberTv = finder.castView(view, R.id.tv_comment_num, "field 'mCommentNumberTv'");
        view = finder.findRequiredView(source, R.id.tv_agree_num, "field 'mAgreeNumberTv'");
        target.mAgreeNumberTv = finder.castView(view, R.id.tv_agree_num, "field 'mAgreeNumberTv'");
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'mAgreeTv'");
        target.mAgreeTv = finder.castView(view, R.id.tv_agree, "field 'mAgreeTv'");
        view = finder.findRequiredView(source, R.id.tv_disagree, "field 'mDisagreeTv'");
        target.mDisagreeTv = finder.castView(view, R.id.tv_disagree, "field 'mDisagreeTv'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
        target.mHintTv = finder.castView(view, R.id.tv_hint, "field 'mHintTv'");
        view = finder.findRequiredView(source, R.id.fl_comment_all, "field 'mCommentFlAll'");
        target.mCommentFlAll = finder.castView(view, R.id.fl_comment_all, "field 'mCommentFlAll'");
        view = finder.findRequiredView(source, R.id.fl_agree_all, "field 'mAgreeFlAll'");
        target.mAgreeFlAll = finder.castView(view, R.id.fl_agree_all, "field 'mAgreeFlAll'");
        view = finder.findRequiredView(source, R.id.fl_agree_icon_all, "field 'mAgreeIconAll'");
        target.mAgreeIconAll = finder.castView(view, R.id.fl_agree_icon_all, "field 'mAgreeIconAll'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'mLineView'");
        // mLineView is declared as a plain View, so the found view is assigned without castView.
        target.mLineView = view;
        view = finder.findRequiredView(source, R.id.fl_comment_icon_all, "field 'mCommentIconFlAll'");
        target.mCommentIconFlAll = finder.castView(view, R.id.fl_comment_icon_all, "field 'mCommentIconFlAll'");
        view = finder.findRequiredView(source, R.id.fl_collection_all, "field 'mCollectionFlAll'");
        target.mCollectionFlAll = finder.castView(view, R.id.fl_collection_all, "field 'mCollectionFlAll'");
        view = finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'");
        target.mCollectionIv = finder.castView(view, R.id.iv_collection, "field 'mCollectionIv'");
    }

    @Override
    public void unbind(T target) {
        target.mBgLl = null;
        target.mCommentIv = null;
        target.mCommentNumberTv = null;
        target.mAgreeNumberTv = null;
        target.mAgreeTv = null;
        target.mDisagreeTv = null;
        target.mHintTv = null;
        target.mCommentFlAll = null;
        target.mAgreeFlAll = null;
        target.mAgreeIconAll = null;
        target.mLineView = null;
        target.mCommentIconFlAll = null;
        target.mCollectionFlAll = null;
        target.mCollectionIv = null;
    }
}
