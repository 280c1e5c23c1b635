/*
 * Binds the view fields of a ProDeepLiveViewHolder target to views found under the given source,
 * and clears them again later. bind looks up each field by its R.id through
 * finder.findRequiredView, passing the field's description string, and then narrows the result to
 * the field's declared type with finder.castView. unbind sets all eleven fields back to null. Both
 * methods cover the same eleven @Bind fields that the holder declares, so a new bound view needs a
 * line in each method.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.galnera.R;
import com.galnera.widget.SignalAnimationView;

public class ProDeepLiveViewHolder$$ViewBinder<T extends ProDeepLiveViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is a required one, so the layout inflated for this holder must contain all
     * eleven ids. The order of the assignments does not matter, because each line is independent
     * of the others.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLivePictureIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_live_picture, "field 'mLivePictureIv'"), R.id.iv_live_picture, "field 'mLivePictureIv'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        target.mLiveLoadingView = (SignalAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.live_loading_view, "field 'mLiveLoadingView'"), R.id.live_loading_view, "field 'mLiveLoadingView'");
        target.mLiveStatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_status, "field 'mLiveStatusTv'"), R.id.tv_live_status, "field 'mLiveStatusTv'");
        // mLiveStatusLl alone is stored as finder.findRequiredView returns it, without the finder.castView step the
        // other fields go through.
        target.mLiveStatusLl = (View) finder.findRequiredView(source, R.id.ll_status_layout, "field 'mLiveStatusLl'");
        target.mPeopleNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people_num, "field 'mPeopleNumTv'"), R.id.tv_people_num, "field 'mPeopleNumTv'");
        target.mReserveTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reserve, "field 'mReserveTv'"), R.id.tv_reserve, "field 'mReserveTv'");
        target.mCountTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_count, "field 'mCountTimeTv'"), R.id.tv_time_count, "field 'mCountTimeTv'");
        target.mStartTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start, "field 'mStartTv'"), R.id.tv_start, "field 'mStartTv'");
        target.mTagFlexLayout = (FlexboxLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_tag_layout, "field 'mTagFlexLayout'"), R.id.fl_tag_layout, "field 'mTagFlexLayout'");
        target.mTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
    }

    /**
     * Nulls exactly the fields that bind set. adjustCountTimeWidth and updateCountdownText check
     * mCountTimeTv for null, so a countdown tick that arrives after unbind returns early instead
     * of touching a view.
     */
    @Override
    public void unbind(T target) {
        target.mLivePictureIv = null;
        target.mTitleTv = null;
        target.mLiveLoadingView = null;
        target.mLiveStatusTv = null;
        target.mLiveStatusLl = null;
        target.mPeopleNumTv = null;
        target.mReserveTv = null;
        target.mCountTimeTv = null;
        target.mStartTv = null;
        target.mTagFlexLayout = null;
        target.mTimeTv = null;
    }
}
