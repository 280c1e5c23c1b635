/*
 * Looks up the six views of a live child item in the given source by resource id, stores them in
 * the matching fields of a ProDeepRecommendLiveChildViewHolder, and clears those fields again on
 * unbind.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepRecommendLiveChildViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepRecommendLiveChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails if the id is absent from the source, and castView
        // converts the found view to the field's declared type, so the layout must hold all six of
        // these ids.
        view = finder.findRequiredView(source, R.id.iv_live_picture, "field 'mLivePictureIv'");
        target.mLivePictureIv = finder.castView(view, R.id.iv_live_picture, "field 'mLivePictureIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveLoadingView = finder.castView(view, R.id.live_loading_view, "field 'mLiveLoadingView'");
        view = finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'");
        target.mLiveStatusTv = finder.castView(view, R.id.tv_live_status, "field 'mLiveStatusTv'");
        view = finder.findRequiredView(source, R.id.ll_live_status, "field 'mLiveStatusLl'");
        // mLiveStatusLl is declared as a plain View, so the found view is stored without a cast.
        target.mLiveStatusLl = view;
        view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mPeopleNumTv'");
        target.mPeopleNumTv = finder.castView(view, R.id.tv_people_num, "field 'mPeopleNumTv'");
    }

    @Override
    public void unbind(T target) {
        target.mLivePictureIv = null;
        target.mTitleTv = null;
        target.mLiveLoadingView = null;
        target.mLiveStatusTv = null;
        target.mLiveStatusLl = null;
        target.mPeopleNumTv = null;
    }
}
