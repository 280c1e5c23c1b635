/*
 * Connects a MomentLiveHolder to its layout: bind looks up eighteen child views by resource id in
 * the given source and stores each one in the matching holder field, and unbind clears those
 * fields again. The holder's constructor binds through ButterKnife before it reads any of these
 * fields, so every id must exist in the inflated layout.
 */
package com.galnera.module.moment.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Generic over the holder type so the same binder can fill a MomentLiveHolder or a subclass; it
 * writes the holder's view fields directly, so those fields must stay non-private and in this
 * package.
 */
public class MomentLiveHolder$$ViewBinder<T extends com.galnera.module.moment.holder.MomentLiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines first finds the view, failing
        // with the quoted field name in the message when the id is absent, then casts it to the
        // field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.card_root, "field 'mCardView'");
        target.mCardView = finder.castView(view, R.id.card_root, "field 'mCardView'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mNumTv'");
        target.mNumTv = finder.castView(view, R.id.tv_num, "field 'mNumTv'");
        view = finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'");
        target.mLiveStatusTv = finder.castView(view, R.id.tv_live_status, "field 'mLiveStatusTv'");
        view = finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveLoadingView = finder.castView(view, R.id.live_loading_view, "field 'mLiveLoadingView'");
        view = finder.findRequiredView(source, R.id.user_layout, "field 'mUserLayout'");
        target.mUserLayout = finder.castView(view, R.id.user_layout, "field 'mUserLayout'");
        view = finder.findRequiredView(source, R.id.iv_user_image, "field 'mUserIv'");
        target.mUserIv = finder.castView(view, R.id.iv_user_image, "field 'mUserIv'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
        target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
        view = finder.findRequiredView(source, R.id.tv_reserve_title, "field 'mReserveTitleTv'");
        target.mReserveTitleTv = finder.castView(view, R.id.tv_reserve_title, "field 'mReserveTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
        view = finder.findRequiredView(source, R.id.iv_live_bg, "field 'mLiveBgIv'");
        target.mLiveBgIv = finder.castView(view, R.id.iv_live_bg, "field 'mLiveBgIv'");
        view = finder.findRequiredView(source, R.id.count_time_layout, "field 'mCountTimeLayout'");
        target.mCountTimeLayout = finder.castView(view, R.id.count_time_layout, "field 'mCountTimeLayout'");
        view = finder.findRequiredView(source, R.id.tv_count_time, "field 'mCountTimeTv'");
        target.mCountTimeTv = finder.castView(view, R.id.tv_count_time, "field 'mCountTimeTv'");
        view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitleTv'");
        target.mLiveTitleTv = finder.castView(view, R.id.live_title, "field 'mLiveTitleTv'");
        view = finder.findRequiredView(source, R.id.btn_live, "field 'mLiveBtn'");
        target.mLiveBtn = finder.castView(view, R.id.btn_live, "field 'mLiveBtn'");
        view = finder.findRequiredView(source, R.id.fl_content_all, "field 'mContentAll'");
        target.mContentAll = finder.castView(view, R.id.fl_content_all, "field 'mContentAll'");
        view = finder.findRequiredView(source, R.id.view_cover, "field 'mViewCover'");
        // mViewCover is declared as a plain View, so it is stored without a cast.
        target.mViewCover = view;
        view = finder.findRequiredView(source, R.id.item_ad, "field 'mAdLabel'");
        target.mAdLabel = finder.castView(view, R.id.item_ad, "field 'mAdLabel'");
        view = finder.findRequiredView(source, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
        target.mAvatarMarkIv = finder.castView(view, R.id.iv_avatar_mark, "field 'mAvatarMarkIv'");
    }

    /**
     * Nulls every field set in bind so the holder stops referencing the old view tree; any field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mCardView = null;
        target.mNumTv = null;
        target.mLiveStatusTv = null;
        target.mLiveLoadingView = null;
        target.mUserLayout = null;
        target.mUserIv = null;
        target.mUserNameTv = null;
        target.mReserveTitleTv = null;
        target.mDescTv = null;
        target.mLiveBgIv = null;
        target.mCountTimeLayout = null;
        target.mCountTimeTv = null;
        target.mLiveTitleTv = null;
        target.mLiveBtn = null;
        target.mContentAll = null;
        target.mViewCover = null;
        target.mAdLabel = null;
        target.mAvatarMarkIv = null;
    }
}
