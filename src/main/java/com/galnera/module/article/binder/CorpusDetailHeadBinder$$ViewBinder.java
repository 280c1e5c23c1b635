/*
 * Fills the package-private view fields of a CorpusDetailHeadBinder from an inflated layout, and
 * clears them again. bind looks up each of seven ids through the ButterKnife Finder and casts the
 * view to the field's type; unbind sets the same seven fields to null. The fields in the target
 * cannot be private, because this class writes them directly.
 */
package com.galnera.module.article.binder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CorpusDetailHeadBinder$$ViewBinder<T extends CorpusDetailHeadBinder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, when the id is not in the layout, so
        // binding stops at the first missing view.
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        target.mJoinPersonNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNum'"), R.id.tv_join_person_num, "field 'mJoinPersonNum'");
        target.mLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_ad_label, "field 'mLabel'"), R.id.top_ad_label, "field 'mLabel'");
        target.mTvSummary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_summary, "field 'mTvSummary'"), R.id.tv_summary, "field 'mTvSummary'");
        target.mTitleRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'mTitleRl'"), R.id.rl_title, "field 'mTitleRl'");
        target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTime'"), R.id.tv_time, "field 'mTime'");
        target.mContentLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mContentLayout'"), R.id.fl_content, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the target's view fields stay null until bind runs again, so any later use
        // of them fails.
        target.mTitle = null;
        target.mJoinPersonNum = null;
        target.mLabel = null;
        target.mTvSummary = null;
        target.mTitleRl = null;
        target.mTime = null;
        target.mContentLayout = null;
    }


}
