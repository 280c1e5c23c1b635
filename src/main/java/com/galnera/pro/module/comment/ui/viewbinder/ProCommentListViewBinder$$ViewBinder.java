/*
 * Wires the views of ProCommentListViewBinder's layout into its fields. bind looks up each id
 * under source through the Finder and casts it to the field's type where castView is used. unbind
 * sets every field back to null, so the target stops holding the views.
 */
package com.galnera.pro.module.comment.ui.viewbinder;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProCommentListViewBinder$$ViewBinder<T extends ProCommentListViewBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView takes the field name as the description it uses when the id is absent.
        // castView is applied only to typed fields, so mLlBgView and mRlNumLayout stay plain View
        // without a cast.
        target.mCommentListRv = finder.castView(finder.findRequiredView(source, R.id.rv_comment_list, "field 'mCommentListRv'"), R.id.rv_comment_list, "field 'mCommentListRv'");
        target.mRootLl = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'mRootLl'"), R.id.ll_root, "field 'mRootLl'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mCloseIv = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'"), R.id.iv_close, "field 'mCloseIv'");
        target.mMultiStateLayout = finder.castView(finder.findRequiredView(source, R.id.multi_state_layout, "field " + "'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mLlBgView = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBgView'");
        // mRlNumLayout is taken from audio_info, matching its @Bind id in the target.
        target.mRlNumLayout = finder.findRequiredView(source, R.id.audio_info, "field 'mRlNumLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mCommentListRv = null;
        target.mRootLl = null;
        target.mTitleTv = null;
        target.mCloseIv = null;
        target.mMultiStateLayout = null;
        target.mLlBgView = null;
        target.mRlNumLayout = null;
    }
}
