/*
 * Looks up the five views of the second live child layout by resource id, stores each in the
 * matching field of a ProDeepRecommendLiveChildViewHolder2, and nulls those fields on unbind.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepRecommendLiveChildViewHolder2$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepRecommendLiveChildViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The picture field is found under iv_picture here, not iv_live_picture, and any missing
        // id makes findRequiredView fail during bind.
        view = finder.findRequiredView(source, R.id.iv_picture, "field 'mLivePictureIv'");
        target.mLivePictureIv = finder.castView(view, R.id.iv_picture, "field 'mLivePictureIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveLoadingView = finder.castView(view, R.id.live_loading_view, "field 'mLiveLoadingView'");
        view = finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'");
        target.mLiveStatusTv = finder.castView(view, R.id.tv_live_status, "field 'mLiveStatusTv'");
        view = finder.findRequiredView(source, R.id.ll_live_status, "field 'mLiveStatusLl'");
        // mLiveStatusLl is a plain View, so it is stored without castView.
        target.mLiveStatusLl = view;
    }

    @Override
    public void unbind(T target) {
        target.mLivePictureIv = null;
        target.mTitleTv = null;
        target.mLiveLoadingView = null;
        target.mLiveStatusTv = null;
        target.mLiveStatusLl = null;
    }
}
