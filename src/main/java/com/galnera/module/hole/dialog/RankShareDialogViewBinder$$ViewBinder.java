/*
 * Fills the view fields of a RankShareDialogViewBinder from an inflated layout, and clears them
 * again. bind runs one lookup-and-cast pair per field against the given source and writes straight
 * into the target's package-visible fields. unbind nulls the same fields. Both lists must match
 * the @Bind annotations on the target in id and type, or a view is left unset or still held after
 * teardown.
 */
package com.galnera.module.hole.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * T is bounded to the dialog class so the field writes below compile against its package-private
 * members, which means this class must stay in the same package as its target.
 */
public class RankShareDialogViewBinder$$ViewBinder<T extends RankShareDialogViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every id listed here must exist in the layout; castView then casts to the
        // field's declared type, here ImageView.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'");
        target.mCloseIv = finder.castView(view, R.id.iv_close, "field 'mCloseIv'");
        view = finder.findRequiredView(source, R.id.share_preview_bottom_layout, "field 'mSharePreviewBottomLayoutAll'");
        target.mSharePreviewBottomLayoutAll = finder.castView(view, R.id.share_preview_bottom_layout, "field 'mSharePreviewBottomLayoutAll'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCodeIv'");
        target.mQrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'mQrCodeIv'");
        view = finder.findRequiredView(source, R.id.rl_close, "field 'mCloseRel'");
        target.mCloseRel = finder.castView(view, R.id.rl_close, "field 'mCloseRel'");
        // The id is iv_save but the field is a TextView, so the view with that id in the layout
        // must be a TextView or the cast fails while binding.
        view = finder.findRequiredView(source, R.id.iv_save, "field 'mTvSave'");
        target.mTvSave = finder.castView(view, R.id.iv_save, "field 'mTvSave'");
        view = finder.findRequiredView(source, R.id.iv_share_close, "field 'mShareCloseIv'");
        target.mShareCloseIv = finder.castView(view, R.id.iv_share_close, "field 'mShareCloseIv'");
        view = finder.findRequiredView(source, R.id.tv_ranking, "field 'mRankingTv'");
        target.mRankingTv = finder.castView(view, R.id.tv_ranking, "field 'mRankingTv'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.tv_user_name, "field 'mUserName'");
        view = finder.findRequiredView(source, R.id.tv_see_list, "field 'mSeeListTv'");
        target.mSeeListTv = finder.castView(view, R.id.tv_see_list, "field 'mSeeListTv'");
        view = finder.findRequiredView(source, R.id.tv_to_share, "field 'mToShareTv'");
        target.mToShareTv = finder.castView(view, R.id.tv_to_share, "field 'mToShareTv'");
        view = finder.findRequiredView(source, R.id.ll_share_before, "field 'mShareBeforeLl'");
        target.mShareBeforeLl = finder.castView(view, R.id.ll_share_before, "field 'mShareBeforeLl'");
        view = finder.findRequiredView(source, R.id.rel_share_all, "field 'mShareAll'");
        target.mShareAll = finder.castView(view, R.id.rel_share_all, "field 'mShareAll'");
        view = finder.findRequiredView(source, R.id.fl_share_bottom_all, "field 'mShareBottomAll'");
        target.mShareBottomAll = finder.castView(view, R.id.fl_share_bottom_all, "field 'mShareBottomAll'");
        view = finder.findRequiredView(source, R.id.tv_hint_content, "field 'mHintContentTv'");
        target.mHintContentTv = finder.castView(view, R.id.tv_hint_content, "field 'mHintContentTv'");
        view = finder.findRequiredView(source, R.id.tv_at_rank_time, "field 'mAtRankTimeTv'");
        target.mAtRankTimeTv = finder.castView(view, R.id.tv_at_rank_time, "field 'mAtRankTimeTv'");
        view = finder.findRequiredView(source, R.id.iv_qq, "field 'mQqIv'");
        target.mQqIv = finder.castView(view, R.id.iv_qq, "field 'mQqIv'");
        view = finder.findRequiredView(source, R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        target.mWechatFriendIv = finder.castView(view, R.id.iv_wechat_friend, "field 'mWechatFriendIv'");
        view = finder.findRequiredView(source, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        target.mWechatCycleIv = finder.castView(view, R.id.iv_wechat_cycle, "field 'mWechatCycleIv'");
        view = finder.findRequiredView(source, R.id.iv_weibo, "field 'mWeiboIv'");
        target.mWeiboIv = finder.castView(view, R.id.iv_weibo, "field 'mWeiboIv'");
        // iv_more likewise binds to mSystemIv, the button that the dialog maps to
        // SHARE_MEDIA.MORE.
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mSystemIv'");
        target.mSystemIv = finder.castView(view, R.id.iv_more, "field 'mSystemIv'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mContentFl'");
        target.mContentFl = finder.castView(view, R.id.fl_content, "field 'mContentFl'");
        // Bound last; the dialog later casts this view's layout params to
        // RelativeLayout.LayoutParams to place it above fl_share_bottom_all.
        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
        target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    }

    /**
     * Nulls each field set in bind so the target stops holding the views after teardown; a field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mCloseIv = null;
        target.mSharePreviewBottomLayoutAll = null;
        target.mQrCodeIv = null;
        target.mCloseRel = null;
        target.mTvSave = null;
        target.mShareCloseIv = null;
        target.mRankingTv = null;
        target.mUserName = null;
        target.mSeeListTv = null;
        target.mToShareTv = null;
        target.mShareBeforeLl = null;
        target.mShareAll = null;
        target.mShareBottomAll = null;
        target.mHintContentTv = null;
        target.mAtRankTimeTv = null;
        target.mQqIv = null;
        target.mWechatFriendIv = null;
        target.mWechatCycleIv = null;
        target.mWeiboIv = null;
        target.mSystemIv = null;
        target.mContentFl = null;
        target.mNestedScrollView = null;
    }
}
