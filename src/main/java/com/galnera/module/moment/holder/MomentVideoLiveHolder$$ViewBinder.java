/*
 * Connects the thirteen view fields of MomentVideoLiveHolder to views in its layout, and clears
 * them again. bind looks up each id inside source through the finder and casts the view to the
 * field's declared type. unbind sets each of those same fields to null, so the holder no longer
 * points at the views.
 */
package com.galnera.module.moment.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentVideoLiveHolder$$ViewBinder<T extends com.galnera.module.moment.holder.MomentVideoLiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single View variable is reused for every lookup. Each lookup result is cast and stored
        // before the next one overwrites it.
        View view;
        // A required lookup makes a missing id fail here instead of leaving the field null. The
        // quoted text names the field in the failure message.
        view = finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'");
        // castView turns the found view into the type the target field declares, such as TextView,
        // CardView or SignalAnimationView.
        target.mLiveStatusTv = finder.castView(view, R.id.tv_live_status, "field 'mLiveStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        target.mJoinPersonNum = finder.castView(view, R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.item_ad, "field 'mAdLabel'");
        target.mAdLabel = finder.castView(view, R.id.item_ad, "field 'mAdLabel'");
        view = finder.findRequiredView(source, R.id.iv_live_bg, "field 'mLiveBgIv'");
        target.mLiveBgIv = finder.castView(view, R.id.iv_live_bg, "field 'mLiveBgIv'");
        view = finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveLoadingView = finder.castView(view, R.id.live_loading_view, "field 'mLiveLoadingView'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.ll_subscribe, "field 'mSubscribeTimeAll'");
        target.mSubscribeTimeAll = finder.castView(view, R.id.ll_subscribe, "field 'mSubscribeTimeAll'");
        view = finder.findRequiredView(source, R.id.iv_video_camera, "field 'mVideoCameraIv'");
        target.mVideoCameraIv = finder.castView(view, R.id.iv_video_camera, "field 'mVideoCameraIv'");
        view = finder.findRequiredView(source, R.id.card_root, "field 'mCardView'");
        target.mCardView = finder.castView(view, R.id.card_root, "field 'mCardView'");
        view = finder.findRequiredView(source, R.id.fl_live_status, "field 'mLiveStatusFl'");
        target.mLiveStatusFl = finder.castView(view, R.id.fl_live_status, "field 'mLiveStatusFl'");
        view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
        target.mLabelTv = finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
        view = finder.findRequiredView(source, R.id.item_user, "field 'mItemAllFl'");
        target.mItemAllFl = finder.castView(view, R.id.item_user, "field 'mItemAllFl'");
    }

    /**
     * unbind clears exactly the fields that bind assigned. After it runs, any use of them through
     * the holder finds null.
     */
    @Override
    public void unbind(T target) {
        target.mLiveStatusTv = null;
        target.mJoinPersonNum = null;
        target.mContent = null;
        target.mAdLabel = null;
        target.mLiveBgIv = null;
        target.mLiveLoadingView = null;
        target.mTimeTv = null;
        target.mSubscribeTimeAll = null;
        target.mVideoCameraIv = null;
        target.mCardView = null;
        target.mLiveStatusFl = null;
        target.mLabelTv = null;
        target.mItemAllFl = null;
    }
}
