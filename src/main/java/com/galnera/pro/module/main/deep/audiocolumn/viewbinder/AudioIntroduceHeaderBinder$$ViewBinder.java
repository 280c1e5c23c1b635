/*
 * Wires the header binder's view fields to views found by resource id, and clears them again. Each
 * bind call copies thirteen views from the source into the target, with ButterKnife's Finder doing
 * the lookup and casting. The paired unbind releases the same thirteen references, so the views
 * can be dropped once the header goes away.
 */
package com.galnera.pro.module.main.deep.audiocolumn.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class AudioIntroduceHeaderBinder$$ViewBinder<T extends AudioIntroduceHeaderBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvPhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvPhoto'"), R.id.iv_image, "field 'mIvPhoto'");
        target.mTvSubscribeCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_count, "field 'mTvSubscribeCount'"), R.id.tv_subscribe_count, "field 'mTvSubscribeCount'");
        target.mTvIntroduce = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvIntroduce'"), R.id.tv_desc, "field 'mTvIntroduce'");
        target.tips = finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
        target.mIvSort = finder.findRequiredView(source, R.id.iv_sort, "field 'mIvSort'");
        target.mSortWayTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_way, "field 'mSortWayTv'"), R.id.tv_sort_way, "field 'mSortWayTv'");
        target.mSortWayCurrentTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_way_current, "field 'mSortWayCurrentTv'"), R.id.tv_sort_way_current, "field 'mSortWayCurrentTv'");
        target.mInterceptorView = finder.findRequiredView(source, R.id.view_interceptor, "field 'mInterceptorView'");
        target.mBackgroundView = finder.findRequiredView(source, R.id.background, "field 'mBackgroundView'");
        target.mValidityPeriodTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_validity_period, "field 'mValidityPeriodTv'"), R.id.tv_validity_period, "field 'mValidityPeriodTv'");
        target.mRenewalTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_renewal, "field 'mRenewalTv'"), R.id.tv_renewal, "field 'mRenewalTv'");
        target.mRootCl = finder.findRequiredView(source, R.id.cl_root, "field 'mRootCl'");
        target.mLineView = finder.findRequiredView(source, R.id.line, "field 'mLineView'");
    }

    @Override
    public void unbind(T target) {
        target.mIvPhoto = null;
        target.mTvSubscribeCount = null;
        target.mTvIntroduce = null;
        target.tips = null;
        target.mIvSort = null;
        target.mSortWayTv = null;
        target.mSortWayCurrentTv = null;
        target.mInterceptorView = null;
        target.mBackgroundView = null;
        target.mValidityPeriodTv = null;
        target.mRenewalTv = null;
        target.mRootCl = null;
        target.mLineView = null;
    }
}
