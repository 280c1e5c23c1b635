/*
 * Fills the six view fields of a ChoiceSalonCourseChildHolder from its layout (one ImageView and
 * five TextViews) and nulls them on unbind. Every view is required, so a layout missing any of
 * these ids, or holding a view of the wrong type, fails during bind. The error names the field in
 * the description string.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceSalonCourseChildHolder$$ViewBinder<T extends ChoiceSalonCourseChildHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is the text reported if R.id.iv_salon_course is absent or cannot
        // be cast to ImageView.
        view = finder.findRequiredView(source, R.id.iv_salon_course, "field 'mSalonCourseIv'");
        target.mSalonCourseIv = (ImageView) finder.castView(view, R.id.iv_salon_course, "field 'mSalonCourseIv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
        target.mStatusTv = (TextView) finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_location_time, "field 'mLocationTimeTv'");
        target.mLocationTimeTv = (TextView) finder.castView(view, R.id.tv_location_time, "field 'mLocationTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_vip_discount, "field 'mVipDiscountTv'");
        target.mVipDiscountTv = (TextView) finder.castView(view, R.id.tv_vip_discount, "field 'mVipDiscountTv'");
        view = finder.findRequiredView(source, R.id.tv_period, "field 'mPeriodTv'");
        target.mPeriodTv = (TextView) finder.castView(view, R.id.tv_period, "field 'mPeriodTv'");
    }

    /**
     * Nulls every field so the holder keeps no view references after unbind. The order of the
     * assignments does not matter.
     */
    @Override
    public void unbind(T target) {
        target.mSalonCourseIv = null;
        target.mTitleTv = null;
        target.mStatusTv = null;
        target.mLocationTimeTv = null;
        target.mVipDiscountTv = null;
        target.mPeriodTv = null;
    }
}
