/*
 * Assigns the seven view fields of the detail header binder from required lookups by id in the
 * source, and clears them in unbind. No click listeners are attached. Each lookup fails with the
 * quoted field name when its id is missing from the layout.
 */
package com.galnera.module.article.binder;

import butterknife.ButterKnife;

import com.galnera.R;

public class TimelineDetailHeadBinder$$ViewBinder<T extends com.galnera.module.article.binder.TimelineDetailHeadBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // castView converts the found view to the field's declared type, and the quoted text names
        // the field in any failure message.
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mJoinPersonNum = finder.castView(finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNum'"), R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        target.mLabel = finder.castView(finder.findRequiredView(source, R.id.top_ad_label, "field 'mLabel'"), R.id.top_ad_label, "field 'mLabel'");
        target.mTvSummary = finder.castView(finder.findRequiredView(source, R.id.tv_summary, "field 'mTvSummary'"), R.id.tv_summary, "field 'mTvSummary'");
        target.mTitleRl = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'mTitleRl'"), R.id.rl_title, "field 'mTitleRl'");
        target.mTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTime'"), R.id.tv_time, "field 'mTime'");
        target.mContentLayout = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mContentLayout'"), R.id.fl_content, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so onDataBinding or resize on this target would throw
        // NullPointerException.
        target.mTitle = null;
        target.mJoinPersonNum = null;
        target.mLabel = null;
        target.mTvSummary = null;
        target.mTitleRl = null;
        target.mTime = null;
        target.mContentLayout = null;
    }
}
