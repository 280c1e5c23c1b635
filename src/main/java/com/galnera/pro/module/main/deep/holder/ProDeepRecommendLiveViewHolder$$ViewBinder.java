/*
 * Finds the live list, the title and the see-more view of the live section by id, stores them in a
 * ProDeepRecommendLiveViewHolder, and nulls them on unbind. mSeeMoreTv is kept as a plain View
 * without a cast, and any missing id makes bind fail.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepRecommendLiveViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.holder.ProDeepRecommendLiveViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_live, "field 'mLiveRv'");
        target.mLiveRv = finder.castView(view, R.id.rv_live, "field 'mLiveRv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMoreTv'");
        target.mSeeMoreTv = view;
    }

    @Override
    public void unbind(T target) {
        target.mLiveRv = null;
        target.mTitleTv = null;
        target.mSeeMoreTv = null;
    }
}
