/*
 * Connects MomentHottestDetailHeadBinder's package-visible view fields to the views of its header
 * layout through ButterKnife, and clears them again. bind must run before the head binder touches
 * any of these fields, and unbind releases every reference that bind set.
 */
package com.galnera.module.moment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentHottestDetailHeadBinder$$ViewBinder<T extends MomentHottestDetailHeadBinder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup searches source for the id and fails, quoting the field description,
     * when the view is missing; castView then checks the type. The two placeholders need no cast
     * because their fields are plain View.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvTopLab = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_top_lab, "field 'mTvTopLab'"), R.id.tv_top_lab, "field 'mTvTopLab'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        target.mTvJoinPersonNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mTvJoinPersonNumber'"), R.id.tv_join_person_num, "field 'mTvJoinPersonNumber'");
        target.mTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mTitle'"), R.id.rl_title, "field 'mTitle'");
        target.mRlHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'"), R.id.rl_head, "field 'mRlHead'");
        target.mPlaceHolder = (View) finder.findRequiredView(source, R.id.view_placeholder, "field 'mPlaceHolder'");
        target.mFalsePlaceHolder = (View) finder.findRequiredView(source, R.id.view_false_placeholder, "field 'mFalsePlaceHolder'");
    }

    /**
     * Nulling all eight fields lets the views be collected even if the target outlives its layout.
     */
    @Override
    public void unbind(T target) {
        target.mTvTopLab = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvJoinPersonNumber = null;
        target.mTitle = null;
        target.mRlHead = null;
        target.mPlaceHolder = null;
        target.mFalsePlaceHolder = null;
    }
}
